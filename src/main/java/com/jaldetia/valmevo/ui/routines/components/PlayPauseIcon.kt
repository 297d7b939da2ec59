/*
 * Draws a Material icon whose image follows a shared pause flag, read during composition so that
 * changing the flag elsewhere recomposes the icon with the other image.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Play pause icon.
 */
class PlayPauseIcon(
    private val shouldPause: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() =
        Icon(
            imageVector = if (shouldPause.value) {
                // While paused, the icon offers the play arrow.
                Icons.Default.PlayArrow
            } else {
                Icons.Default.Pause
            },
            contentDescription = null
        )
}
