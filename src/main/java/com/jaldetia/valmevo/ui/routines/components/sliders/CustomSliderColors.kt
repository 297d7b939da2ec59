/*
 * Maps a slider's enabled flag, plus an active flag for track and tick, onto one of ten fixed
 * brushes. Each lookup wraps the chosen brush in rememberUpdatedState, so a caller that recomposes
 * reads a State whose value follows the latest flags.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Brush

data class CustomSliderColors(
    private val thumbColor: Brush,
    private val activeTrackColor: Brush,
    private val activeTickColor: Brush,
    private val inactiveTrackColor: Brush,
    private val inactiveTickColor: Brush,
    private val disabledThumbColor: Brush,
    private val disabledActiveTrackColor: Brush,
    private val disabledActiveTickColor: Brush,
    private val disabledInactiveTrackColor: Brush,
    private val disabledInactiveTickColor: Brush
) {


    @Composable
    internal fun thumbColor(enabled: Boolean): State<Brush> {
        return rememberUpdatedState(if (enabled) thumbColor else disabledThumbColor)
    }

    @Composable
    internal fun trackColor(enabled: Boolean, active: Boolean): State<Brush> {
        return rememberUpdatedState(
            when {
                // The four branches cover every enabled/active pair. For example, enabled=false
                // with active=true picks disabledActiveTrackColor, and false/false falls through
                // to the else branch.
                enabled && active -> activeTrackColor
                enabled && !active -> inactiveTrackColor
                !enabled && active -> disabledActiveTrackColor
                else -> disabledInactiveTrackColor
            }
        )
    }

    @Composable
    internal fun tickColor(enabled: Boolean, active: Boolean): State<Brush> {
        return rememberUpdatedState(
            when {
                // This uses the same four-way split as trackColor, applied to the tick brushes.
                enabled && active -> activeTickColor
                enabled && !active -> inactiveTickColor
                !enabled && active -> disabledActiveTickColor
                else -> disabledInactiveTickColor
            }
        )
    }
}
