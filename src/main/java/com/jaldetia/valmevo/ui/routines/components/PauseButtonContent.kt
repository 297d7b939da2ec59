/*
 * Renders a 56 dp white circular icon button. A click runs TogglePauseAction over the isPaused and
 * showPauseButton states, and PlayPauseIcon for isPaused is shown inside.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private class PauseButtonContent(
    private val isPaused: MutableState<Boolean>,
    private val showPauseButton: MutableState<Boolean>,
) : (@Composable (AnimatedVisibilityScope) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        IconButton(
            onClick = remember(isPaused, showPauseButton) { TogglePauseAction(isPaused, showPauseButton)::invoke },
            modifier =
                Modifier
                    .background(Color.White, CircleShape)
                    .size(56.dp),
        ) {
            // Builds the icon object and invokes it at once.
            PlayPauseIcon(isPaused)()
        }
    }
}
