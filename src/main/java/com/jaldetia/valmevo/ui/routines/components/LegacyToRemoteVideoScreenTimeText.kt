/*
 * Shows the current exercise time as small white body text. Reading the state's value during
 * composition makes the text recompose whenever the shared duration changes, and
 * formatSecondsToDuration turns that duration into the string shown.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.jaldetia.valmevo.common.extensions.formatSecondsToDuration
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import kotlin.time.Duration

@Composable
private fun AnimatedVisibilityScope.LegacyToRemoteVideoScreenTimeText(
    currentExerciseTime: MutableState<Duration>
) {
    Text(
        text = currentExerciseTime.value.formatSecondsToDuration(),
        color = Color.White,
        style = valmevoTypography.bodySmall
    )
}
