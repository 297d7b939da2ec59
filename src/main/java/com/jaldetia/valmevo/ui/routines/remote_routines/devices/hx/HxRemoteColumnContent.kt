/*
 * Draws the remote-control slider for the routine type in state and turns the user's final thumb
 * position into an intensity report. The invoke operator branches on routineType: CONTRAST uses
 * one range slider with a cold and a hot thumb, HOT and COLD each use a single-thumb slider, and
 * NOT_SET draws nothing. Each branch keeps its thumb position in remembered Compose state and
 * updates it on every move. Only in onValueChangeFinished does it map that position to a
 * ValmevoXIntensity and call onTemperatureIntensityChange with a NewStateTemperature side. Two
 * string-resource labels sit in a row under each slider.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXSessionType
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoBlueLinear1
import com.jaldetia.valmevo.common.ui.compose.valmevoBlueLinear2
import com.jaldetia.valmevo.common.ui.compose.valmevoRedLinear1
import com.jaldetia.valmevo.common.ui.compose.valmevoRedLinear2
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.valmevoXColdBrushColor
import com.jaldetia.valmevo.common.ui.compose.valmevoXHotBrushColor
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.sliders.ValmevoXColdHotSlider
import com.jaldetia.valmevo.ui.routines.components.sliders.ValmevoXRangeSlider
import kotlin.math.abs
import timber.log.Timber

/**
 * Renders the remote-control slider for the current Valmevo X routine type. Slider moves are
 * reported to onTemperatureIntensityChange as a temperature side and a ValmevoXIntensity value.
 * Labels are read through the given context.
 */
internal class HxRemoteColumnContent(
    private val state: ValmevoXRemoteViewState,
    private val onTemperatureIntensityChange: (temperature: Int, intensity: Int) -> Unit,
    private val screenState: ScreenState,
    private val context: Context
) {

    /**
     * Declared as an operator extension on ColumnScope, so it is called with a column scope as
     * receiver, and each branch adds its own full-width Column to that scope. The remember calls
     * inside a branch belong to that branch, so when routineType switches to another branch, that
     * branch starts from freshly seeded positions.
     */
    @Composable
    operator fun ColumnScope.invoke() {

        when (state.routineType) {
            BleValmevoXSessionType.CONTRAST -> {

                // Holds both thumbs as one range within 0..1. The start is the cold thumb and
                // endInclusive is the hot thumb, which is how the tick matching below reads them.
                val sliderPosition = remember {
                    mutableStateOf<ClosedFloatingPointRange<Float>>(0.0f..1.0f)
                }
                // Set to true by the first onValueChange and not cleared anywhere in this code.
                // Once the user has moved a thumb, later device values stop overwriting the range
                // for as long as this branch stays composed.
                val dragging = remember { mutableStateOf(false) }

                // Follow the device values until the user drags the slider
                if (!dragging.value) {
                    // Assigned during composition, so each recomposition before a drag rebuilds
                    // the range through the contrast conversions, with the cold value giving the
                    // start and the hot value giving the end.
                    sliderPosition.value =
                        state.initialIntensityCold.toSliderColdPositionContrast().rangeTo(
                            state.initialIntensityHot.toSliderHotPositionContrast()
                        )
                }

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // indicatorVisibility is true only while the screen state is
                    // ScreenState.Running. onValueChange stores every range the slider reports, so
                    // onValueChangeFinished sees the last one. That callback is remembered with
                    // onTemperatureIntensityChange as its key, so it is rebuilt only when that
                    // callback changes, and it reads sliderPosition when it runs rather than when
                    // it was created.
                    ValmevoXRangeSlider(values = sliderPosition.value,
                        valueRange = 0.0f..1.0f,
                        onValueChange = { range ->
                            Timber.d("onValueChange : $range")
                            dragging.value = true
                            sliderPosition.value = range
                        },
                        steps = 2,
                        indicatorVisibility = screenState is ScreenState.Running,
                        temperatureValue = state.currentTemperature,
                        onValueChangeFinished = remember(onTemperatureIntensityChange) {
                            { temperature ->
                                val newIntensity =
                                    if (temperature == NewStateTemperature.NEW_TEMPERATURE_COLD) {
                                        // The cold thumb is matched to its nearest tick: the snap
                                        // (tick, pixels, value) leaves it near one, not on it. A
                                        // start of 0 is the strongest cold, and higher starts are
                                        // weaker.
                                        when (listOf(0f, 0.16666669f, 0.33333337f).minBy { abs(it - sliderPosition.value.start) }) {
                                            //MAX_INTENSITY
                                            0f -> ValmevoXIntensity.MAX_INTENSITY
                                            //MID_INTENSITY
                                            0.16666669f -> ValmevoXIntensity.MID_INTENSITY
                                            // MIN_INTENSITY
                                            0.33333337f -> ValmevoXIntensity.MIN_INTENSITY
                                            else -> ValmevoXIntensity.MAX_INTENSITY
                                        }
                                    } else {
                                        // The hot thumb is matched to the nearest of its ticks. An
                                        // end of 1.0 is the strongest hot, and lower ends are
                                        // weaker.
                                        when (listOf(0.83333325f, 8f / 12f, 1.0f).minBy { abs(it - sliderPosition.value.endInclusive) }) {
                                            //MID_INTENSITY
                                            0.83333325f -> ValmevoXIntensity.MID_INTENSITY
                                            //MIN_INTENSITY
                                            8f / 12f -> ValmevoXIntensity.MIN_INTENSITY
                                            // MAX_INTENSITY
                                            1.0f -> ValmevoXIntensity.MAX_INTENSITY
                                            else -> ValmevoXIntensity.MAX_INTENSITY
                                        }
                                    }
                                // Worked examples: a cold start of 0.2 is nearest 0.16666669 and
                                // reports MID_INTENSITY. A hot end of 0.9 is 0.067 from 0.83333325
                                // and 0.1 from 1.0, so it also reports MID_INTENSITY, while an end
                                // of 0.7 is nearest 8/12 and reports MIN_INTENSITY. The
                                // temperature the slider passed in is sent on unchanged with the
                                // intensity.
                                onTemperatureIntensityChange(temperature, newIntensity)
                            }
                        }
                    )
                    // Cold is placed at the start, where the cold thumb's ticks lie, and hot at
                    // the end, where the hot thumb's ticks lie.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top

                    ) {
                        Text(
                            text = context.getString(R.string.Valmevo_X__cold),
                            color = Color.White,
                            style = valmevoTypography.bodyMedium
                        )
                        // The Spacer has a height but no width, so under SpaceBetween it only
                        // takes the middle slot between the two labels.
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = context.getString(R.string.Valmevo_X__hot),
                            color = Color.White,
                            style = valmevoTypography.bodyMedium
                        )
                    }
                }
            }
            BleValmevoXSessionType.HOT -> {
                // Seeded once from initialIntensityHot. Because remember has no key and nothing
                // reassigns it from state, later device values do not move this thumb while the
                // branch stays composed.
                val sliderPosition = remember {
                    mutableFloatStateOf(
                        state.initialIntensityHot.toSliderHotPosition()
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // animated is true only while the screen state is ScreenState.Running.
                    // onValueChange is remembered without a key, which is enough because it only
                    // writes to the remembered sliderPosition.
                    ValmevoXColdHotSlider(
                        value = sliderPosition.floatValue,
                        colors = valmevoXHotBrushColor,
                        steps = 1,
                        valueRange = 0f..1f,
                        onValueChange = remember {
                            { slider ->
                                sliderPosition.floatValue = slider
                            }
                        },
                        currentTemperature = state.currentTemperature,
                        animated = screenState is ScreenState.Running,
                        gradientThumb = listOf(valmevoRedLinear1, valmevoRedLinear2),
                        onValueChangeFinished = remember(onTemperatureIntensityChange) {
                            {
                                // Matched by exact float equality: 0 at the warm end is
                                // MIN_INTENSITY, 0.5 is MID_INTENSITY and 1.0 at the hot end is
                                // MAX_INTENSITY. Any other value, such as 0.49, falls through to
                                // MIN_INTENSITY.
                                val newValue = when (sliderPosition.floatValue) {
                                    // MIN_INTENSITY
                                    0f -> ValmevoXIntensity.MIN_INTENSITY
                                    // MID_INTENSITY
                                    0.5f -> ValmevoXIntensity.MID_INTENSITY

                                    // MAX_INTENSITY
                                    1.0f -> ValmevoXIntensity.MAX_INTENSITY

                                    else -> ValmevoXIntensity.MIN_INTENSITY
                                }
                                Timber.d("onValueChangeFinished : ${sliderPosition.floatValue}")
                                // Always reports the hot side, whatever the intensity.
                                onTemperatureIntensityChange(
                                    NewStateTemperature.NEW_TEMPERATURE_HOT, newValue
                                )
                            }
                        }
                    )
                    // Warm labels the start, where 0 means MIN_INTENSITY, and Hot labels the end,
                    // where 1.0 means MAX_INTENSITY.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = context.getString(R.string.Valmevo_X__warm),
                            color = Color.White,
                            style = valmevoTypography.bodyMedium
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = context.getString(R.string.Valmevo_X__hot),
                            color = Color.White,
                            style = valmevoTypography.bodyMedium
                        )
                    }
                }
            }
            BleValmevoXSessionType.COLD -> {
                // Seeded once from initialIntensityCold through toSliderColdPosition, with the
                // same unkeyed remember as the hot branch, so device updates do not move it
                // afterwards.
                val sliderPosition = remember {
                    mutableFloatStateOf(
                        state.initialIntensityCold.toSliderColdPosition()
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Same slider as the hot branch but with the cold brush. The thumb gradient
                    // lists valmevoBlueLinear2 before valmevoBlueLinear1.
                    ValmevoXColdHotSlider(
                        value = sliderPosition.floatValue,
                        colors = valmevoXColdBrushColor,
                        valueRange = 0f..1f,
                        steps = 1,
                        onValueChange = remember {
                            { slider ->
                                sliderPosition.floatValue = slider
                            }
                        },
                        animated = screenState is ScreenState.Running,
                        currentTemperature = state.currentTemperature,
                        gradientThumb = listOf(valmevoBlueLinear2, valmevoBlueLinear1),
                        onValueChangeFinished = remember(onTemperatureIntensityChange) {
                            {
                                // The scale runs opposite to the hot branch: 0 is MAX_INTENSITY,
                                // 0.5 is MID_INTENSITY and 1.0 is MIN_INTENSITY. Only exact values
                                // match, so a position such as 0.02 reports MIN_INTENSITY, not
                                // MAX_INTENSITY.
                                val newValue = when (sliderPosition.floatValue) {
                                    //MAX_INTENSITY
                                    0f -> ValmevoXIntensity.MAX_INTENSITY
                                    // MID_INTENSITY
                                    0.5f -> ValmevoXIntensity.MID_INTENSITY
                                    // MIN_INTENSITY
                                    1.0f -> ValmevoXIntensity.MIN_INTENSITY
                                    else -> ValmevoXIntensity.MIN_INTENSITY
                                }
                                Timber.d("onValueChangeFinished : ${sliderPosition.floatValue}")
                                // Always reports the cold side, whatever the intensity.
                                onTemperatureIntensityChange(
                                    NewStateTemperature.NEW_TEMPERATURE_COLD, newValue
                                )
                            }
                        }
                    )
                    // Cold labels the start, the strongest end at 0, and Cool labels the end, the
                    // weakest at 1.0.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = context.getString(R.string.Valmevo_X__cold),
                            color = Color.White,
                            style = valmevoTypography.bodyMedium
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            text = context.getString(R.string.Valmevo_X__cool),
                            color = Color.White,
                            style = valmevoTypography.bodyMedium
                        )
                    }
                }
            }

            // No slider or labels are drawn for this type, and onTemperatureIntensityChange is
            // never called.
            BleValmevoXSessionType.NOT_SET -> {
                // Do nothing
            }
        }
    }
}
