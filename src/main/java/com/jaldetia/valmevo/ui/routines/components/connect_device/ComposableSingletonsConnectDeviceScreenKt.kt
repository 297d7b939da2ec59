/*
 * Holds one shared composable lambda that draws a black auto-mirrored back-arrow icon with no
 * content description.
 */
package com.jaldetia.valmevo.ui.routines.components.connect_device

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsConnectDeviceScreenKt {
    /**
     * A property of a singleton object, so every caller gets this same lambda instance.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = Color.Black
        )
    }
}
