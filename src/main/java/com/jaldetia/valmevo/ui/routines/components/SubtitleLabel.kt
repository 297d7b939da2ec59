/*
 * Renders a fixed subtitle string as white text in the app typography's titleLarge style; the text
 * is captured at construction, so showing different text needs a new instance.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

/**
 * The subtitle label.
 * Does not respond to clicks.
 */
class SubtitleLabel(
    private val subtitleText: String
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) =
        Text(
            text = subtitleText,
            color = Color.White,
            style = valmevoTypography.titleLarge,
        )
}
