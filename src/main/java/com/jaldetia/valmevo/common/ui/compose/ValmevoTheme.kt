/*
 * Wraps content in MaterialTheme with valmevoTypography and a color scheme chosen from the system
 * dark mode setting. It also provides two shared modifiers: one that turns horizontally laid out
 * content, such as a slider, into a vertical control, and one that gives cards their rounded,
 * translucent grey look.
 */
package com.jaldetia.valmevo.common.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

@Composable
fun ValmevoTheme(content: @Composable () -> Unit) {
    // Because this is read during composition, a change to the system setting recomposes the theme
    // and swaps the scheme.
    val colorScheme = if (isSystemInDarkTheme()) {
        ValmevoDarkColors
    } else {
        ValmevoLightColors
    }
    MaterialTheme(
        colorScheme = colorScheme,
        typography = valmevoTypography,
        content = content
    )
}

// Rotates the content by 270 degrees and swaps its measured width and height.
val verticalSliderModifier = Modifier
    .graphicsLayer {
        // The inner layout measures the content with width and height limits swapped before this
        // rotation is drawn.
        rotationZ = 270f
        transformOrigin = TransformOrigin(0f, 0f)
    }
    .layout { measurable, constraints ->
        val placeable = measurable.measure(
            Constraints(
                minWidth = constraints.minHeight,
                maxWidth = constraints.maxHeight,
                minHeight = constraints.minWidth,
                maxHeight = constraints.maxWidth
            )
        )
        // Reports the swapped size; content measured at 300 by 40 takes a 40 wide, 300 tall slot.
        layout(placeable.height, placeable.width) {
            // The layer rotates about its top-left corner, mapping (x, y) to (y, -x), so content
            // placed over x from -width to 0 lands at y from 0 to width, filling the reported box.
            placeable.place(-placeable.width, 0)
        }
    }

/**
 * Clip comes before background so the grey fill takes the 5.dp rounded corners, and padding comes
 * last so it insets the content inside that fill.
 */
val Modifier.cardModifier: Modifier
    get() = this
        .wrapContentHeight()
        .fillMaxWidth()
        .clip(shape = RoundedCornerShape(5.dp))
        .background(color = valmevoGrey12_90)
        .padding(15.dp)
