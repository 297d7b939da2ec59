/*
 * Shows the device's picture as a fixed 64 dp square, loaded asynchronously by Coil from the
 * device's image URL; a null device hands the painter a null model. ContentScale.FillBounds
 * stretches the image to fill the square without keeping its aspect ratio.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.jaldetia.valmevo.data.model.Device

internal class LandscapeRoutineViewDeviceImage(private val device: Device?) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = rememberAsyncImagePainter(model = device?.imageUrl),
            modifier = Modifier.size(64.dp),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
    }
}
