package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * This is a stateless no-op used where a draw lambda is required. It has no state, so a single
 * instance can be shared by every caller.
 */
object EmptyProgressDraw : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // Draws nothing on top of the progress indicator
    }
}
