/*
 * Shows one screen title in the app's displayLarge style, with a caller-chosen font weight (normal
 * by default) and the surrounding content color.
 */
package com.jaldetia.valmevo.ui.main.discover.components

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Composable
fun ValmevoScreenTitle(
    modifier: Modifier = Modifier,
    title: String,
    weight: FontWeight = FontWeight.Normal,
) {
    // Passing LocalContentColor explicitly overrides any color set in displayLarge, so the title
    // follows the enclosing content color.
    Text(
        modifier = modifier,
        text = title,
        fontWeight = weight,
        color = LocalContentColor.current,
        style = valmevoTypography.displayLarge,
    )
}
