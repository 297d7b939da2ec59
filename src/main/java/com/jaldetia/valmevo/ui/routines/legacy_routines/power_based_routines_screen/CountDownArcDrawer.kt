/*
 * Draws a circular countdown ring onto a DrawScope: a full grey track first, then a progress arc
 * on top, both stroked 4dp wide. The foreground arc turns white while paused and is otherwise
 * neutral black.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.common.ui.compose.countdownBackgroundGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack

class CountDownArcDrawer(
    private val isPaused: Boolean,
    private val progress: Float
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope): Unit = with(canvas) {
        val strokeWidth = 4.dp.toPx()
        drawArc(
            color = countdownBackgroundGrey,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(
                width = strokeWidth,
                cap = StrokeCap.Butt
            )
        )
        // This arc is drawn second so it sits above the track. It starts at 270 degrees, which is
        // the top of the circle, and sweeps `progress` degrees, so 90f fills a quarter.
        drawArc(
            color = if (isPaused) Color.White else valmevoNeutralBlack,
            startAngle = 270f,
            sweepAngle = progress,
            useCenter = false,
            style = Stroke(
                width = strokeWidth,
                cap = StrokeCap.Round
            )
        )
    }
}
