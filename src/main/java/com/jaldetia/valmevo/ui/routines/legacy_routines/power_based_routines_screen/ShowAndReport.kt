/*
 * A change handler that shows the controls first. It then reports the Float truncated toward zero,
 * so 3.9 gives 3.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.runtime.MutableState

internal class ShowAndReport(
    private val onValueChange: (Int) -> Unit,
    private val isVisible: MutableState<Boolean>,
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        isVisible.value = true
        onValueChange(it.toInt())
    }
}
