/*
 * Renders a white back-arrow icon as composable content for an animated-visibility slot. Tapping
 * the icon calls the onExit callback given at construction.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private class BackArrowContent(
    private val onExit: () -> Unit,
) : (@Composable (AnimatedVisibilityScope) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier.clickable { onExit() },
            tint = Color.White,
        )
    }
}
