package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Dp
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

/**
 * Moves a card offset (in dp) from one screen width to the left, fully off-screen, to its resting
 * place at 0 with a bouncy spring, and returns when it settles.
 */
internal suspend fun MutableFloatState.animateBounceEffect(maxWidth: Dp) {
    animate(
        initialValue = -maxWidth.value,
        targetValue = 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMediumLow,
        ),
    ) { value, _ ->
        floatValue = value
    }
}
