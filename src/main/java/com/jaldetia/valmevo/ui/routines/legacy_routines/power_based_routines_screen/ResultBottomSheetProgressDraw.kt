/*
 * Draws a ring-shaped progress indicator over the whole draw area: first a full grey track, then a
 * black progress arc on top of it, both 10 dp wide.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack

internal class ResultBottomSheetProgressDraw(
    private val percentage: Float
): (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawArc(
            color = valmevoCoolGrey,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(
                width = with(canvas) { 10.dp.toPx() },
                cap = StrokeCap.Butt
            )
        )
        // The arc starts at 270 degrees, which is the top, since Compose angles run clockwise from
        // the 3 o'clock position. Percentage is a fraction, so 0.25 sweeps 90 degrees, from the
        // top to the right. Round caps give this arc rounded ends, while the track uses flat butt
        // caps.
        canvas.drawArc(
            color = valmevoNeutralBlack,
            startAngle = 270f,
            sweepAngle = 360 * percentage,
            useCenter = false,
            style = Stroke(
                width = with(canvas) { 10.dp.toPx() },
                cap = StrokeCap.Round
            )
        )
    }
}
