/*
 * Draws ten slanted bars on a fixed-size canvas, with one dark bar for each whole ten points of
 * score and light grey for the rest. The canvas is skewed first so every rectangle drawn afterward
 * leans, and each bar is placed by shifting a copy of the previous rectangle.
 */
package com.jaldetia.valmevo.ui.main.profile.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.tan

import com.jaldetia.valmevo.common.ui.compose.valmevoCoolBlack
import com.jaldetia.valmevo.common.ui.compose.valmevoCoolGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey

@Composable
fun ValmevoScoreBar(modifier: Modifier = Modifier, score: Float) {
    Canvas(modifier = modifier.size(330.dp, 41.dp)) {
        // Slant the segments horizontally
        drawContext.canvas.skew(toRadians(), 0f)

        var w = 62f
        val h = size.height
        var rect =
            Rect(
                60f,
                0f,
                60f + w,
                h
            )

        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = PaintingStyle.Fill
        paint.color = valmevoGrey

        // Truncation drops the remainder: a score of 47 gives 4.7, so four bars are dark. Any
        // score below 10, including a negative one, fills no bars, and 100 or more fills all ten.
        val scorePer10th = (score / 10).toInt()

        for (i in 1..10) {

            paint.color = if (i <= scorePer10th) valmevoCoolBlack else valmevoCoolGrey

            drawContext.canvas.drawRect(rect, paint)

            // Each bar starts 25px after the previous right edge, a stride of 87px from 60, so the
            // tenth spans 843 to 905 px before skewing.
            rect = rect.copy(
                left = rect.right + 25f,
                right = rect.right + w + 25f
            )

        }

    }
}

/**
 * Returns the negative tangent of 90 minus the angle. For the default 45 degrees this is -1, so
 * each point moves left by its y value.
 */
private fun toRadians(degrees: Float = 45f): Float =
    -tan(((90 - degrees) * PI / 180).toFloat())
