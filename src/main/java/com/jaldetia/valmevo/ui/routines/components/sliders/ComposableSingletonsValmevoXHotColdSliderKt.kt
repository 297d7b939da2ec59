/*
 * Keeps two reassignable composable lambdas, each delegating directly to Track or Thumb without
 * holding any state of its own.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

// Default track and thumb content used by the hot/cold slider.
object ComposableSingletonsValmevoXHotColdSliderKt {
    /**
     * Six parameters arrive, but only four reach Track: interactionSource and tickFractions are
     * accepted and not passed on.
     */
    internal var lambda_1: @Composable (Modifier, Float, MutableInteractionSource, List<Float>, Boolean, Brush) -> Unit =
        { modifier, value, interactionSource, tickFractions, enabled, activeTrackColor ->
            Track(modifier, value, enabled, activeTrackColor)
        }

    internal var lambda_2: @Composable () -> Unit = {
        Thumb()
    }
}
