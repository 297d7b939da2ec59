/*
 * Renders a menu icon that toggles a caller-owned open/closed menu state when tapped. The
 * menuState, menuIconPainterState and isVisible MutableStates come from outside and are written
 * only inside the click handler, so other composables holding the same states see each change;
 * LandscapeRoutineTimeText, for example, hides itself while menuState is OPEN.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

internal class LandscapeRoutineMenuButton(
    private val isRoutinePaused: Boolean,
    private val onShouldPause: (Boolean) -> Unit,
    private val menuIconPainter: Painter,
    private val menuState: MutableState<MenuState>,
    private val menuIconPainterState: MutableState<Boolean>,
    private val isVisible: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(AnimatedVisible: AnimatedVisibilityScope) {
        // Black while the menu is open and white otherwise; reading menuState here makes the icon
        // recompose when the state changes.
        val tint = if (menuState.value == MenuState.OPEN) Color.Black else Color.White
        val modifier = Modifier.absoluteOffset(y = (-2).dp).fillMaxSize()
        // Toggles the menu; opening it shows the controls and pauses a running routine.
        val onClick: () -> Unit = remember(isRoutinePaused, onShouldPause) {
            {
                menuState.value = when (menuState.value) {
                    MenuState.CLOSED -> MenuState.OPEN
                    MenuState.OPEN -> MenuState.CLOSED
                }
                if (menuState.value == MenuState.OPEN) {
                    isVisible.value = true
                }
                // Pauses only when this tap opened the menu and the routine was running, so the
                // argument is always true here; closing the menu never resumes the routine.
                if (menuState.value == MenuState.OPEN && !isRoutinePaused) {
                    onShouldPause(menuState.value == MenuState.OPEN)
                }
                // Flips on every tap just as menuState does, so the two stay paired only if they
                // start paired.
                menuIconPainterState.value = !menuIconPainterState.value
            }
        }
        Icon(
            painter = menuIconPainter,
            contentDescription = null,
            modifier = modifier.noRippleClickable(onClick),
            tint = tint,
        )
    }
}
