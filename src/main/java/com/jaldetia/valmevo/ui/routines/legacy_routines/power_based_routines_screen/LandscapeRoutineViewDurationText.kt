/*
 * Renders the total exercise duration as 13 sp medium white text, using the formatting that
 * formatSecondsToDurationWithHours produces. The text is hidden while the shared menu state is
 * OPEN and shown in any other state.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.jaldetia.valmevo.common.extensions.formatSecondsToDurationWithHours
import com.jaldetia.valmevo.common.ui.compose.suisseIntl

internal class LandscapeRoutineViewDurationText(
    private val totalExerciseDuration: Int,
    private val menuState: MutableState<MenuState>,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val durationText = totalExerciseDuration.formatSecondsToDurationWithHours()

        val textStyle = TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = suisseIntl
        )

        // The text is hidden with alpha 0 rather than left out, so it keeps its size and any
        // constraints that reference it stay valid. Reading menuState.value here makes the Text
        // recompose whenever the menu opens or closes.
        Text(
            modifier = Modifier.alpha(
                if (menuState.value == MenuState.OPEN) {
                    0f
                } else {
                    1f
                }
            ),
            text = durationText,
            color = Color.White,
            style = textStyle
        )
    }
}
