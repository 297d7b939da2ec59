/*
 * Suspending action that shows a flag for two seconds: it sets isVisible to true, waits 2000 ms,
 * then sets it back to false.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class LandscapeRoutineFlash(
    private val isVisible: MutableState<Boolean>
) : suspend () -> Unit {
    @Suppress("KotlinConstantConditions")
    override suspend operator fun invoke() {
        isVisible.value = true
        delay(2_000)
        isVisible.value = false
    }
}
