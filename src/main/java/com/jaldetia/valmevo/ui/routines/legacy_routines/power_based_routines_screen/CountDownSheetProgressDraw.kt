/*
 * Draws a circular progress ring in two passes: first a full grey track, then an arc of `progress`
 * degrees whose colour depends on isPaused.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoDarkerCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack

import kotlin.jvm.functions.Function1

internal class CountDownSheetProgressDraw(
  private val isPaused: Boolean,
  private val progress: Float,
) : Function1<DrawScope, Unit> {
  override fun invoke(p1: DrawScope) {
    // The value is in dp despite the name, and each Stroke converts it to pixels with the scope's
    // density.
    val strokeWidthPx = 10.dp
    p1.drawArc(
        color = valmevoCoolGrey,
        startAngle = 0f,
        sweepAngle = 360f,
        useCenter = false,
        style = Stroke(with(p1) { strokeWidthPx.toPx() }, cap = StrokeCap.Butt))
    // Angles run clockwise from three o'clock, so 270 starts at twelve o'clock, and progress 90f
    // fills the top-right quarter.
    p1.drawArc(
        color = if (isPaused) valmevoDarkerCoolGrey else valmevoNeutralBlack,
        startAngle = 270f,
        sweepAngle = progress,
        useCenter = false,
        style = Stroke(with(p1) { strokeWidthPx.toPx() }, cap = StrokeCap.Round))
  }
}
