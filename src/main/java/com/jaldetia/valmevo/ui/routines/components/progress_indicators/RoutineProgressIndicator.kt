/*
 * Draws a 200dp circular progress ring with three white text lines centered inside it. A Box
 * overlays the text Column and the Canvas on a shared center, so the ring surrounds the text. The
 * Canvas paints a grey full-circle track and then a green gradient arc whose length follows
 * progress.
 */
package com.jaldetia.valmevo.ui.routines.components.progress_indicators

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.common.ui.compose.valmevoGreenLinear1
import com.jaldetia.valmevo.common.ui.compose.valmevoGreenLinear2
import com.jaldetia.valmevo.common.ui.compose.valmevoTextGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography

@Preview
@Composable
private fun RoutineProgressIndicatorPreview() {
    // Progress 1f / 6 gives a 60 degree sweep, one sixth of the ring.
    RoutineProgressIndicator(
        textTop = "Time left",
        text = "00:10",
        textBottom = "of 01:00 min",
        progress = 1f / 6,
    )
}

/**
 * progress is read as a fraction of a full turn, so 0.5 sweeps 180 degrees; this function does not
 * clamp it to 0..1.
 */
@Composable
fun RoutineProgressIndicator(
    textTop: String,
    text: String,
    textBottom: String,
    progress: Float,
) {
    // The Canvas is declared after the Column, so it is drawn above the text, and both are
    // centered in the Box.
    Box(contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = textTop, color = Color.White, style = valmevoTypography.titleMedium)
            Spacer(Modifier.height(12.dp))
            Text(text = text, color = Color.White, style = valmevoTypography.displaySmall)
            Spacer(Modifier.height(10.dp))
            Text(text = textBottom, color = Color.White, style = valmevoTypography.titleMedium)
        }

        Canvas(Modifier.size(200.dp)) {
            // The grey track is a full circle starting at the top (-90 degrees); it is drawn first
            // so the progress arc that follows paints over it.
            drawArc(valmevoTextGrey, -90f, 360f, false, style = Stroke(5.dp.toPx()))
            // Starts at the top like the track and sweeps clockwise by 360 * progress; the round
            // caps extend each end by half of the 5dp stroke.
            drawArc(
                brush = Brush.linearGradient(listOf(valmevoGreenLinear1, valmevoGreenLinear2)),
                startAngle = -90f,
                sweepAngle = 360 * progress,
                useCenter = false,
                style = Stroke(width = 5.dp.toPx(), cap = StrokeCap.Round),
            )
        }
    }
}
