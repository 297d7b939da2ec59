/*
 * Draw block for a circular progress ring: a full grey track, then a black arc whose sweep angle
 * in degrees is the progress value.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack

internal class RoutineProgressArc(private val progress: Float): (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val strokeWidth = 10.dp

        //framing of bar
        scope.run {
            // The grey track is drawn first so the black arc paints over it; that arc starts at
            // 270°, the top, and runs clockwise, so progress 90f ends at three o'clock.
            drawArc(
                color = valmevoCoolGrey,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(strokeWidth.toPx(), 0f, StrokeCap.Butt)
            )

            //filling of bar
            drawArc(
                color = valmevoNeutralBlack,
                startAngle = 270f,
                sweepAngle = progress,
                useCenter = false,
                style = Stroke(strokeWidth.toPx(), 0f, StrokeCap.Round)
            )
        }
    }
}
