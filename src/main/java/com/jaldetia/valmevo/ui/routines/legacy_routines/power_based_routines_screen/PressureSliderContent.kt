/*
 * Draws a full-width vertical slider for choosing a device power level inside an animated
 * visibility block. Its position is the current level's value, and its range runs from zero to the
 * device's count of power levels. Both slider callbacks go through remembered handler objects that
 * share the isVisible state.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.ble.device_service.binder.DevicePower
import com.jaldetia.valmevo.common.ui.compose.valmevoLightGrey
import com.jaldetia.valmevo.common.ui.compose.routinesWorkoutSliderBackgroundLand
import com.jaldetia.valmevo.common.ui.compose.verticalSliderModifier
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.ui.routines.components.sliders.CustomSlider
import com.jaldetia.valmevo.ui.routines.components.sliders.CustomSliderDefaults
import kotlinx.coroutines.CoroutineScope

/**
 * Composable content of the pressure slider shown inside the animated visibility block.
 */
private class PressureSliderContent(
    private val pressureLevel: DevicePower.Level,
    private val device: Device?,
    private val onValueChange: (Int) -> Unit,
    private val onValueChangeFinished: (Int) -> Unit,
    private val scope: CoroutineScope,
    private val isVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The range starts at zero, so a device with four power levels gives 0f..4f and an unknown
        // device gives 0f..3f.
        val sliderMin = 0f
        // Falls back to three levels when the device or its power levels are unknown
        val sliderMax = (device?.powerLevels?.size ?: 3).toFloat()
        // Used as the slider's track height; the thumb itself is the 20 by 20 dp size below.
        val thumbHeight = 6.dp
        val thumbSize = DpSize(width = 20.dp, height = 20.dp)
        val colors = CustomSliderDefaults.colors(
            activeTickColor = SolidColor(valmevoLightGrey),
            activeTrackColor = SolidColor(valmevoLightGrey),
            inactiveTrackColor = SolidColor(routinesWorkoutSliderBackgroundLand),
        )
        // Remembered so that recomposition reuses one wrapper until onValueChange is replaced.
        val handleValueChange = remember(onValueChange) {
            ShowAndReport(onValueChange = onValueChange, isVisible = isVisible)
        }
        // Also keyed on the level, so the wrapper is rebuilt with the latest pressure level
        // whenever it changes.
        val handleValueChangeFinished = remember(onValueChangeFinished, pressureLevel, scope) {
            ValueChangeFinishedAction(
                onValueChangeFinished = onValueChangeFinished,
                pressureLevel = pressureLevel,
                scope = scope,
                isVisible = isVisible
            )
        }

        // A level value of 2 on a four-level device places the thumb halfway along 0..4.
        CustomSlider(
            value = pressureLevel.value.toFloat(),
            onValueChange = handleValueChange,
            valueRange = sliderMin..sliderMax,
            modifier = verticalSliderModifier.fillMaxWidth(),
            trackHeight = thumbHeight,
            thumbSize = thumbSize,
            colors = colors,
            onValueChangeFinished = handleValueChangeFinished,
        )
    }
}
