/*
 * Wraps a back-arrow icon button in a callable class whose invocation renders it, with each click
 * forwarding to the onBackPressed callback captured at construction. The icon is auto-mirrored, so
 * it flips in right-to-left layouts.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class LandscapeRoutineBackButton(private val onBackPressed: () -> Unit) {

    @Composable
    operator fun invoke(AnimatedVisible: AnimatedVisibilityScope) {
        IconButton(
            onClick = { onBackPressed() },
            content = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            },
        )
    }
}
