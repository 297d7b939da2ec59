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
 * Composable workout number text for the landscape count-down view.
 */
internal fun landscapeCountDownViewWorkoutNumber(
    workoutNumber: Int,
    exercises: List<Exercise>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = "$workoutNumber/${exercises.size}",
        color = Color.White,
        style = TextStyle(
            fontSize = 17.sp,
            fontFamily = suisseIntl,
            fontWeight = FontWeight.SemiBold
        )
    )
}
