/*
 * Composable wrapper that renders its painter as a Material 3 icon, sized to the painter's content
 * and tinted neutral black.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import com.jaldetia.valmevo.common.ui.compose.valmevoNeutralBlack

@JvmInline
private value class PainterIcon(private val painter: Painter) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            tint = valmevoNeutralBlack
        )
    }
}
