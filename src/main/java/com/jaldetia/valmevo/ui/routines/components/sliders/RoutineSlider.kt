/*
 * Draws a labeled integer slider: an optional title made from labelFormat and value, a
 * CustomSlider over a float range, and a row of end labels. The slider reports floats, which
 * RoutineSlider rounds to the nearest integer and forwards only when the rounded number differs
 * from the last one sent. When the drag ends, it reports that last rounded number. The remembered
 * selection is keyed on value, so each new value from the caller rebuilds it. A preview shows a
 * 1..7 range set to 5.
 */
package com.jaldetia.valmevo.ui.routines.components.sliders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey10
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.normatecSliderBrushColor
import kotlin.math.roundToInt

@Preview
@Composable
fun RoutineSliderPreview() {
    RoutineSlider(
        range = 1f..7f,
        value = 5,
        labelFormat = stringResource(R.string.Normatec__number_of_active_zones),
        onValueChange = { },
        onValueChangeFinished = { },
        trackColor = normatecSliderBrushColor,
    )
}


/**
 * @param textColor default is Color.White.
 * @param trackColor : Brush
 * @param startText : String - default is empty; if both startText and endText are empty, range.start.toInt().toString() is shown.
 * @param endText : String - default is empty; if both startText and endText are empty, range.endInclusive.toInt().toString() is shown.
 */
@Composable
fun RoutineSlider(
    range: ClosedFloatingPointRange<Float>,
    value: Int,
    labelFormat: String = "",
    startText: String = "",
    endText: String = "",
    onValueChange: (Int) -> Unit,
    onValueChangeFinished: (Int) -> Unit,
    trackColor: Brush,
    activeColor: Color = Color.White,
    textColor: Color = Color.White,
    inactiveColor: Color = valmevoGrey10,
    sliderTrackHeight: Dp = TrackHeight,
    sliderThumbSize: DpSize = ThumbSize,
) {
    // Seeded from value and then tracks the last rounded value sent out. It is reset when
    // value changes later.
    val selectedValue = remember(value) { mutableIntStateOf(value) }
    // Despite its name, this flag only chooses the end labels. With startText "Low" and endText
    // "", it is false, so "Low" and an empty label are shown instead of the range bounds.
    val onValueChangeEnabled =
        startText.isEmpty() && endText.isEmpty()
    if (labelFormat.isNotEmpty()) {
        // The title is formatted from the caller's value, not the rounded selection, so it changes
        // only after the caller passes a new value back.
        Text(
            text = String.format(labelFormat, value),
            color = Color.White,
            style = valmevoTypography.titleSmall
        )
    }
    Spacer(modifier = Modifier.height(15.dp))
    // The thumb is placed from the caller's value. If the selection is 5, drag events of 4.6 or
    // 5.4 both round to 5 and send nothing. An event of 5.6 rounds to 6 and is forwarded.
    CustomSlider(
        value = value.toFloat(),
        onValueChange = {
            val roundedValue = it.roundToInt()
            if (selectedValue.intValue != roundedValue) {
                // The selection is stored before the callback runs, so later events in the same
                // integer step are dropped. On release, this stored number is what
                // onValueChangeFinished receives.
                selectedValue.intValue = roundedValue
                onValueChange(roundedValue)
            }
        },
        modifier = Modifier.fillMaxWidth(),
        valueRange = range,
        trackHeight = sliderTrackHeight,
        thumbSize = sliderThumbSize,
        onValueChangeFinished = {
            onValueChangeFinished(selectedValue.intValue)
        },
        colors = CustomSliderDefaults.colors(
            thumbColor = SolidColor(activeColor),
            activeTrackColor = trackColor,
            inactiveTrackColor = SolidColor(inactiveColor),
        ),
    )
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // toInt truncates toward zero, so a bound of 1.9 is shown as "1".
        if (onValueChangeEnabled) {
            Text(
                text = range.start.toInt().toString(),
                color = textColor
            )
            // This Spacer has a height but no width. Under SpaceBetween, it sits as an empty
            // middle child between the two labels.
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = range.endInclusive.toInt().toString(),
                color = textColor
            )
        } else {
            Text(
                text = startText,
                color = textColor,
                style = valmevoTypography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = endText,
                color = textColor,
                style = valmevoTypography.bodyMedium,
            )
        }
    }
}
