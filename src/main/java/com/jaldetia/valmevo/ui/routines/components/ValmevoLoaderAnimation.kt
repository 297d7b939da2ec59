/*
 * Spins a tinted search icon while scanning is on and lets it coast a little further when scanning
 * stops. ValmevoLoaderAnimation drives one Animatable from a coroutine keyed on isScanning and
 * hands its value, in degrees, to ValmevoLoaderIcon, which only draws. startAngle mirrors the
 * animated value each frame, so the next run continues from where the icon stopped.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack

@Composable
fun ValmevoLoaderAnimation(
    modifier: Modifier = Modifier,
    isScanning: Boolean = false,
    color: Color = valmevoNeutralBlack
) {
    /**
     * 当 isScanning 变为 true 时启动无限旋转，变为 false 时平滑停止。
     */
    var startAngle by remember { mutableFloatStateOf(0f) }
    // Seeded once from startAngle, which is 0 on first composition; later runs continue from its
    // current value.
    val infiniteRotationProgress = remember { Animatable(startAngle) }
    // Keyed on isScanning, so each change cancels the running animation and starts the matching
    // branch from the current angle.
    LaunchedEffect(isScanning) {
        if (isScanning) {
            // One turn every 800 ms at constant speed. Restart jumps back to the angle the run
            // began at, which looks the same because it is exactly 360 degrees earlier.
            infiniteRotationProgress.animateTo(
                startAngle + 360f,
                infiniteRepeatable(
                    animation = tween(durationMillis = 800, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
            ) {
                startAngle = value
            }
        } else {
            // startAngle stays 0 until the icon has moved, so an initial false does nothing. After
            // a stop at, say, 200 degrees, the icon eases on to 250 over 800 ms, slowing to rest.
            if (startAngle > 0f) {
                infiniteRotationProgress.animateTo(
                    startAngle + 50,
                    animationSpec = tween(durationMillis = 800, easing = LinearOutSlowInEasing)
                ) {
                    startAngle = value
                }
            }
        }
    }

    ValmevoLoaderIcon(
        modifier = modifier,
        rotation = infiniteRotationProgress.value,
        color = color
    )
}

/**
 * Draws the icon as a square, rotated by rotation degrees and tinted with color; all motion comes
 * from the caller.
 */
@Composable
fun ValmevoLoaderIcon(
    modifier: Modifier = Modifier,
    rotation: Float = 0f,
    color: Color
) {
    Image(
        painter = painterResource(R.drawable.ic_bt_search),
        contentDescription = "",
        modifier = modifier
            .aspectRatio(1f)
            .rotate(rotation),
        colorFilter = ColorFilter.tint(color)
    )
}
