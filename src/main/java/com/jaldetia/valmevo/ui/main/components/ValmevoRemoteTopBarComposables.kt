/*
 * Holds one fixed composable drawing a white Material back arrow icon.
 */
package com.jaldetia.valmevo.ui.main.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object `ComposableSingletons$ValmevoRemoteTopBarKt` {
    /**
     * Null contentDescription marks the icon decorative; AutoMirrored flips the arrow in
     * right-to-left layouts.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = Color.White
        )
    }
}
