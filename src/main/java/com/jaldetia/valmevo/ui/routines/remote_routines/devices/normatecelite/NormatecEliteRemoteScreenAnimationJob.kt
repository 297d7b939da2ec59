/*
 * Staggers four offset animations: each MutableFloatState gets its own setter lambda, and this
 * function waits between launches so the states start moving one at a time.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Starts the four movement animations one after another, only while all offsets are still off-screen.
internal suspend fun animationJob(
    scope: CoroutineScope,
    screenWidth: Float,
    offset1: MutableFloatState,
    offset2: MutableFloatState,
    offset3: MutableFloatState,
    offset4: MutableFloatState,
) {
    // Comparison is exact float equality, so an offset that differs from -screenWidth by any
    // amount stops the sequence before anything launches.
    if (offset1.value != -screenWidth) return
    if (offset2.value != -screenWidth) return
    if (offset3.value != -screenWidth) return
    if (offset4.value != -screenWidth) return
    scope.launchMovementAnimation(-screenWidth) { value -> offset1.value = value }
    // Delay suspends this function between launches, so the fourth start comes three
    // INITIAL_ANIMATION_DELAY intervals after the first.
    delay(INITIAL_ANIMATION_DELAY)
    scope.launchMovementAnimation(-screenWidth) { value -> offset2.value = value }
    delay(INITIAL_ANIMATION_DELAY)
    scope.launchMovementAnimation(-screenWidth) { value -> offset3.value = value }
    delay(INITIAL_ANIMATION_DELAY)
    scope.launchMovementAnimation(-screenWidth) { value -> offset4.value = value }
}
