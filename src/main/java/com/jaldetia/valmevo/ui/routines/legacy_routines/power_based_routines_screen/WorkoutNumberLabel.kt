/*
 * Shows progress through the routine as "current/total" in white semibold 17 sp text, as content
 * inside an AnimatedVisibility block.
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

class WorkoutNumberLabel(
    private val workoutNumber: Int,
    private val exercises: List<Exercise>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // For example, workoutNumber 3 with five exercises reads "3/5". The number is shown as
        // given, without being checked against the list size.
        Text(
            text =
                "$workoutNumber/${exercises.size}",
            color = Color.White,
            style = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = suisseIntl
            )
        )
    }
}
