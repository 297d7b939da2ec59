/*
 * Shows the total exercise time as white bodySmall text by formatting a shared Duration state with
 * formatSecondsToDuration.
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

/**
 * The total exercise time. Does not respond to clicks.
 */
class TotalTimeLabel(
    private val totalExerciseTime: MutableState<Duration>
) {

    /**
     * Reading the state's value during composition subscribes this Text to it, so each update to
     * the total time redraws the label without a new instance.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) =
        Text(
            text = totalExerciseTime.value.formatSecondsToDuration(),
            color = Color.White,
            style = valmevoTypography.bodySmall,
        )
}
