/*
 * Supplies a draw callback that paints nothing. As a stateless object, it is one shared instance.
 */
package com.jaldetia.valmevo.ui.routines.components

import androidx.compose.ui.graphics.drawscope.DrawScope

private object NoOpProgressDraw : ((DrawScope) -> Unit) {
    override fun invoke(drawScope: DrawScope) {
        // Intentionally draws nothing.
    }
}
