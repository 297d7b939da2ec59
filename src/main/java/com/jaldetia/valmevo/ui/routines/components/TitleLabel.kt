/*
 * Renders a fixed title string as white bodySmall text from the app typography; the invoke
 * operator lets an instance be called like a composable function.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

/**
 * The title label. Does not respond to clicks.
 */
class TitleLabel(
    private val titleText: String
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) =
        Text(
            text = titleText,
            color = Color.White,
            style = valmevoTypography.bodySmall,
        )
}
