/*
 * Shared sizes, shapes and the disabled opacity for the slider components. ThumbSize pairs the
 * thumb width and height, and DefaultSliderConstraints bundles the slider's minimum width and
 * maximum height into one reusable Modifier.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

val HandleHeight: Dp = 20.dp
val HandleShape: RoundedCornerShape = CircleShape
val HandleWidth: Dp = 20.dp
val StateLayerSize: Dp = 40.dp
val ThumbWidth: Dp = 24.dp
val ThumbHeight: Dp = 24.dp
val ThumbSize: DpSize = DpSize(ThumbWidth, ThumbHeight)
val TickSize: Dp = 2.0.dp
val ThumbRippleRadius: Dp = 24.dp
val ThumbDefaultElevation: Dp = 1.dp
val ThumbPressedElevation: Dp = 6.dp
val TrackHeight: Dp = 4.dp
val TRIANGLE_INDICATOR_SIZE: Dp = 10.dp
val SliderHeight: Dp = 48.dp
val SliderMinWidth: Dp = 144.dp

/**
 * Width never goes below 144.dp and height never above 48.dp under these constraints; other
 * dimensions stay free.
 */
val DefaultSliderConstraints = Modifier
    .widthIn(min = SliderMinWidth)
    .heightIn(max = SliderHeight)

const val DisabledOpacity: Float = 0.38f
