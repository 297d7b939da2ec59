package com.jaldetia.valmevo.ui.main.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The white background every main tab screen is drawn on.
 */
@Composable
fun ValmevoSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        color = Color.White,
        content = content
    )
}
