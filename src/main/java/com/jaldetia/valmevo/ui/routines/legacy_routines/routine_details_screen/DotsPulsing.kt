/*
 * Draws three black circular dots in a row that pulse in turn. One infinite transition drives
 * three float animations from animateScaleWithDelay, each offset by a multiple of delayMillis.
 * Each value is passed to Dot as a scale factor. Reading the values during composition makes the
 * row recompose as they change. All three share one transition and one cycle length, so the pulse
 * moves left to right and repeats without drifting.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme

@Composable
fun DotsPulsing(
    dotSize: Dp = 14.dp,
    spacing: Dp = 2.dp,
    delayMillis: Int = 200
) {
    val infiniteTransition = rememberInfiniteTransition(label = "Dots Pulsing Animation")
    // Offsets 0, delayMillis and 2×delayMillis stagger the dots: with the default 200 ms, they
    // peak at 200, 400 and 600 ms.
    val scale1 = animateScaleWithDelay(transition = infiniteTransition, delay = 0, duration = delayMillis)
    val scale2 = animateScaleWithDelay(transition = infiniteTransition, delay = delayMillis, duration = delayMillis)
    val scale3 = animateScaleWithDelay(transition = infiniteTransition, delay = delayMillis * 2, duration = delayMillis)
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Dot(size = dotSize, scale = scale1.value)
        Spacer(Modifier.width(spacing))
        Dot(size = dotSize, scale = scale2.value)
        Spacer(Modifier.width(spacing))
        Dot(size = dotSize, scale = scale3.value)
    }
}

@Composable
private fun animateScaleWithDelay(
    transition: InfiniteTransition,
    delay: Int,
    duration: Int,
): State<Float> {
    // Start and target are both 0, so the keyframes alone shape the curve; outside its window each
    // dot stays at scale 0 and is invisible.
    return transition.animateFloat(
        initialValue = 0f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            // Each dot grows and shrinks once per cycle, shifted by its delay
            animation = keyframes {
                // The cycle is four slots long so the third dot, starting at 2×duration, can
                // finish shrinking: with duration 200 the cycle is 800 ms and that dot returns to
                // 0 at exactly 800.
                val total = duration * 4
                durationMillis = total
                0f at delay using LinearEasing
                1f at delay + duration using LinearEasing
                0f at delay + duration * 2
            }
        ),
        label = "Dots Pulsing Animation"
    )
}

@Composable
private fun Dot(
    size: Dp,
    scale: Float,
    modifier: Modifier = Modifier
) {
    // Scale is applied before background, so the circle shrinks around its center while the
    // laid-out size stays fixed and the row does not shift.
    Spacer(
        modifier = modifier
            .size(size)
            .scale(scale)
            .background(color = Color.Black, shape = CircleShape)
    )
}

@Preview
@Composable
private fun DotsPulsingPreview() {
    ValmevoTheme {
        DotsPulsing()
    }
}
