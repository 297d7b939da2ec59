/*
 * Draws a white, round-capped progress line showing how far the current exercise time has come
 * through the total, sized to the screen width less 20 dp. Its track colour follows the visibility
 * flag, so the track vanishes while the controls are hidden and only the filled part stays on
 * screen.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.common.ui.compose.valmevoVideoProgressBackground
import kotlin.time.Duration

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AnimatedVisibilityScope.LegacyToRemoteVideoScreenProgressBar(
    currentExerciseTime: MutableState<Duration>,
    totalExerciseTime: MutableState<Duration>,
    isVisible: MutableState<Boolean>,
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Progress is the current time divided by the total as a fraction; for 30 s into a 120 s
        // exercise it is 0.25, filling a quarter of the bar.
        LinearProgressIndicator(
            progress = {
                (currentExerciseTime.value / totalExerciseTime.value).toFloat()
            },
            modifier = Modifier
                .width(LocalConfiguration.current.screenWidthDp.dp - 20.dp),
            color = Color.White,
            // The track is only drawn while the controls are shown.
            trackColor = if (isVisible.value) {
                valmevoVideoProgressBackground
            } else {
                Color.Transparent
            },
            strokeCap = StrokeCap.Round,
            gapSize = 0.dp,
            drawStopIndicator = {}
        )
    }
}
