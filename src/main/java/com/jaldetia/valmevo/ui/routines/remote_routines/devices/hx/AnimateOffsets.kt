package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

import androidx.compose.runtime.MutableFloatState
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Starts the three offset animations one after another, 100 ms apart
internal fun CoroutineScope.animateOffsets(
    screenWidth:Float,
    offset1:MutableFloatState,
    offset2:MutableFloatState,
    offset3:MutableFloatState
) {
    // Returns at once. Cancelling the receiver scope stops all three loops.
    launch {
        launch {
            // Each step adds 0.01 with at least 1 ms between steps. Reaching a width of 1080 takes
            // 108000 steps, so at least 108 s.
            while (true) {
                offset1.floatValue += 0.01f
                if (offset1.floatValue >= screenWidth) {
                    break
                }
                delay(1.milliseconds)
            }
        }
        // Only the outer coroutine pauses here. The earlier loop keeps running, so the three loops
        // overlap.
        delay(100.milliseconds)

        launch {
            while (true) {
                offset2.floatValue += 0.01f
                if (offset2.floatValue >= screenWidth) {
                    break
                }
                delay(1.milliseconds)
            }
        }
        delay(100.milliseconds)
        launch {
            while (true) {
                offset3.floatValue += 0.01f
                if (offset3.floatValue >= screenWidth) {
                    break
                }
                delay(1.milliseconds)
            }
        }
    }
}
