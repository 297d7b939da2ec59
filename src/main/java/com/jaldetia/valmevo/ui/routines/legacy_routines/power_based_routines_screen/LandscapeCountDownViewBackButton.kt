/*
 * Builds a composable lambda for an AnimatedVisibility scope that shows a back-arrow icon button,
 * and tapping it calls onBackPress directly.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Composable back button (AnimatedVisibility scope) for the landscape count-down view.
 */
internal fun landscapeCountDownViewBackButton(
    onBackPress: () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    IconButton(onClick = onBackPress) {
        // The icon is given a null content description, so it provides no accessibility label of
        // its own.
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}
