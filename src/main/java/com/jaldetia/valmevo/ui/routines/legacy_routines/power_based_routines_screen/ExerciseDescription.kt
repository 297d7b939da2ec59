/*
 * Composable content lambda that receives an AnimatedVisibilityScope and renders one exercise's
 * description as white 20sp text. The exercise is picked from the list by a 1-based workout
 * number.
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

class ExerciseDescription(
    private val exercises: List<Exercise>,
    private val workoutNumber: Int
) : (@Composable (AnimatedVisibilityScope) -> Unit) {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // workoutNumber is 1-based, so workoutNumber 1 reads exercises[0]. A value of 0, or one
        // above exercises.size, throws IndexOutOfBoundsException.
        Text(
            text = exercises[workoutNumber - 1].description,
            color = Color.White,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = suisseIntl
            )
        )
    }
}
