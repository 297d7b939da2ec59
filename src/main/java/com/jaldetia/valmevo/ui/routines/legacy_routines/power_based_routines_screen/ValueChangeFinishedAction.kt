/*
 * When a value change finishes, it first reports the captured pressure level's value. It then
 * starts a coroutine that hides the controls two seconds later.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.runtime.MutableState

import com.jaldetia.valmevo.ble.device_service.binder.DevicePower

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ValueChangeFinishedAction(
    private val onValueChangeFinished: (Int) -> Unit,
    private val pressureLevel: DevicePower.Level,
    private val scope: CoroutineScope,
    private val isVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onValueChangeFinished(pressureLevel.value)
        // Launching keeps invoke from suspending. Each call starts its own timer in the given
        // scope.
        scope.launch {
            hideAfterDelay(isVisible)
        }
    }
}
