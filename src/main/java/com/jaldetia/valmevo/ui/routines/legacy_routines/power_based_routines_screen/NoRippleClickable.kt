/*
 * Builds a clickable modifier through composed, so its remembered state belongs to each element it
 * is applied to.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * A click with no ripple or other indication drawn.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // Null indication draws no press highlight, and the remembered source survives recomposition.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}
