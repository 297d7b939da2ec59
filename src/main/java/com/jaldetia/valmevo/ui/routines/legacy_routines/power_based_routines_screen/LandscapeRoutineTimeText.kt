/*
 * Shows a Duration as white 13sp text formatted by formatSecondsToDurationWithHours, and hides it
 * while the shared menu state is OPEN. Because menuState is a MutableState read during
 * composition, toggling it recomposes the text without rebuilding the class.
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
import kotlin.time.Duration

import com.jaldetia.valmevo.common.extensions.formatSecondsToDurationWithHours
import com.jaldetia.valmevo.common.ui.compose.suisseIntl

internal class LandscapeRoutineTimeText(
    private val time: Duration,
    private val menuState: MutableState<MenuState>,
) {

    @Composable
    operator fun invoke(AnimatedVisible: AnimatedVisibilityScope) {
        Text(
            text = time.formatSecondsToDurationWithHours(),
            modifier = Modifier.alpha(if (menuState.value == MenuState.OPEN) 0.0f else 1.0f),
            color = Color.White,
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = suisseIntl,
            ),
        )
    }
}
