/*
 * Stacks the caller's content over a drawable that is stretched to fill the whole box, and passes
 * alignment and minimum-constraint handling straight through to Box.
 */
package com.jaldetia.valmevo.common.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun BoxWithBackgroundImage(
    @DrawableRes image: Int,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = alignment,
        propagateMinConstraints = propagateMinConstraints,
    ) {
        // Drawn first so it sits behind content. FillBounds stretches it to the box without
        // keeping its aspect ratio, and the null description hides it from accessibility services.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )

        // Emitted after the image, so it draws on top and is positioned by alignment.
        content()
    }
}
