/*
 * Shows the name of the current exercise in white, medium-weight 17 sp text, as content inside an
 * AnimatedVisibility block.
 */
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

class ExerciseNameLabel(
    private val exercises: List<Exercise>,
    private val workoutNumber: Int
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // workoutNumber counts from 1: a workoutNumber of 1 reads exercises[0], and a value of 0
        // or above exercises.size throws IndexOutOfBoundsException.
        val name = exercises[workoutNumber - 1].name
        Text(
            text = name,
            color = Color.White,
            style = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = suisseIntl
            )
        )
    }
}
