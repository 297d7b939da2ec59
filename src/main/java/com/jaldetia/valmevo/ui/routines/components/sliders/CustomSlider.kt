/*
 * Wraps Material3's Slider with a custom thumb and a Canvas-drawn track, so brushes such as
 * gradients can paint both. The brushes come from CustomSliderColors, picked by enabled. The
 * filled share of the track is computed here from value and valueRange, not read from the slider's
 * state. A SliderState is kept across recompositions and gets value written into it on every pass,
 * so the caller's value decides where the thumb sits.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * A slider whose thumb and track are painted with brushes. A non-null [offset] draws a line of
 * that length from the thumb across the track, to the side that is the right after the vertical
 * slider rotation; [addTrailingPadding] keeps half a thumb of space after the track end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    colors: CustomSliderColors = CustomSliderDefaults.colors(),
    thumbSize: DpSize = ThumbSize,
    trackHeight: Dp = TrackHeight,
    offset: Dp? = null,
    addTrailingPadding: Boolean = false,
) {
    // The brushes are resolved once per composition and captured by the thumb and track lambdas
    // below.
    val thumbBrush = colors.thumbColor(enabled).value
    val activeTrackBrush = colors.trackColor(enabled, active = true).value
    val inactiveTrackBrush = colors.trackColor(enabled, active = false).value
    // Maps value into 0..1 within valueRange; for example, value 30 in 20f..60f gives (30 - 20) /
    // 40 = 0.25. An empty range gives 0 instead of dividing by zero, and values outside the range
    // are clamped.
    val fraction = remember(value, valueRange) {
        val span = valueRange.endInclusive - valueRange.start
        if (span == 0f) 0f else ((value - valueRange.start) / span).coerceIn(0f, 1f)
    }
    // The state is rebuilt only when steps or valueRange change; otherwise the same instance is
    // kept and only its value is updated.
    val state = remember(steps, valueRange) { SliderState(value, steps, valueRange) }
    state.value = value
    // With addTrailingPadding, the end padding is half the thumb width; for example, a 20 dp wide
    // thumb leaves 10 dp after the track.
    Slider(
        state = state,
        onValueChange = onValueChange,
        modifier = modifier.padding(end = if (addTrailingPadding) thumbSize.width / 2 else 0.dp),
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        thumb = {
            Box(
                modifier = Modifier
                    .size(thumbSize)
                    .background(thumbBrush, CircleShape)
            )
        },
        track = {
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(trackHeight)
            ) {
                // The corner radius is half the track height, so both ends of each bar are fully
                // round.
                val radius = CornerRadius(size.height / 2, size.height / 2)
                // The inactive bar covers the full width first, and the active bar is drawn over
                // it from the left. For example, a 200 px track at fraction 0.25 shows 50 px in
                // the active brush.
                drawRoundRect(brush = inactiveTrackBrush, size = size, cornerRadius = radius)
                drawRoundRect(
                    brush = activeTrackBrush,
                    size = Size(size.width * fraction, size.height),
                    cornerRadius = radius
                )
                // The marker is drawn only for a positive offset. It starts at the thumb's x on
                // the track's centre line, runs offset (in px) along +y, and is as wide as the
                // track is high.
                offset?.takeIf { it > 0.dp }?.let {
                    val x = size.width * fraction
                    drawLine(
                        brush = activeTrackBrush,
                        start = Offset(x, size.height / 2),
                        end = Offset(x, size.height / 2 + it.toPx()),
                        strokeWidth = size.height
                    )
                }
            }
        }
    )
}

object CustomSliderDefaults {
    /**
     * Brushes of the thumb, track and ticks; the disabled ones default to the enabled ones at
     * [DisabledOpacity].
     */
    @Composable
    fun colors(
        thumbColor: Brush = SolidColor(Color.White),
        activeTrackColor: Brush = SolidColor(Color.White),
        activeTickColor: Brush = SolidColor(Color.White),
        inactiveTrackColor: Brush = SolidColor(Color.Gray),
        inactiveTickColor: Brush = SolidColor(Color.Gray),
        disabledThumbColor: Brush = SolidColor(Color.White.copy(alpha = DisabledOpacity)),
        disabledActiveTrackColor: Brush = SolidColor(Color.White.copy(alpha = DisabledOpacity)),
        disabledActiveTickColor: Brush = SolidColor(Color.White.copy(alpha = DisabledOpacity)),
        disabledInactiveTrackColor: Brush = SolidColor(Color.Gray.copy(alpha = DisabledOpacity)),
        disabledInactiveTickColor: Brush = SolidColor(Color.Gray.copy(alpha = DisabledOpacity)),
    ): CustomSliderColors = CustomSliderColors(
        thumbColor = thumbColor,
        activeTrackColor = activeTrackColor,
        activeTickColor = activeTickColor,
        inactiveTrackColor = inactiveTrackColor,
        inactiveTickColor = inactiveTickColor,
        disabledThumbColor = disabledThumbColor,
        disabledActiveTrackColor = disabledActiveTrackColor,
        disabledActiveTickColor = disabledActiveTickColor,
        disabledInactiveTrackColor = disabledInactiveTrackColor,
        disabledInactiveTickColor = disabledInactiveTickColor,
    )
}
