package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.jaldetia.valmevo.common.ui.compose.suisseIntl
import com.jaldetia.valmevo.data.model.Exercise

/**
 * Composable exercise name text for the landscape count-down view.
 */
internal fun landscapeCountDownViewExerciseName(
    exercises: List<Exercise>,
    workoutNumber: Int
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = exercises[workoutNumber - 1].name,
        color = Color.White,
        style = TextStyle(
            fontSize = 17.sp,
            fontFamily = suisseIntl,
            fontWeight = FontWeight.Medium
        )
    )
}
