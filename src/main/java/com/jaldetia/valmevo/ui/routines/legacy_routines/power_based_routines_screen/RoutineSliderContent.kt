/*
 * Renders a power-intensity slider as the body of an animated-visibility block and does not use
 * the scope it receives. The slider's range runs from zero up to the number of power levels the
 * device reports. Its position comes from the current pressure level's value. Both change
 * callbacks pass straight through to RoutineSlider, so the caller owns any state update. The two
 * end labels are read from string resources through the stored Context.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.DevicePower
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey02
import com.jaldetia.valmevo.common.ui.compose.valmevoGrey03
import com.jaldetia.valmevo.common.ui.compose.powerBasedSliderBrushColor
import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.ui.routines.components.sliders.RoutineSlider

internal class RoutineSliderContent(
    private val device: Device?,
    private val pressureLevel: DevicePower.Level,
    private val context: Context,
    private val onValueChange: (Int) -> Unit,
    private val onValueChangeFinished: (Int) -> Unit
) : (@Composable (AnimatedVisibilityScope) -> Unit) {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The column fills the available width but only as much height as the slider needs, with
        // content aligned to the top start.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The upper bound falls back to 3 when there is no device or the device has no
            // powerLevels list. A device reporting 5 levels gives 0.0..5.0, while a null device
            // gives 0.0..3.0. The lower bound is always zero.
            val values = (0.0f..if (device == null || device.powerLevels == null) 3.0f else device.powerLevels!!.size.toFloat())
            val currentValue = pressureLevel.value
            // The track, active, inactive and text colours, plus the 6 dp track and 20 dp thumb,
            // are fixed here and do not vary with the device.
            RoutineSlider(
                range = values,
                value = currentValue,
                startText = context.getString(R.string.Legacy_Routines__intensity_off),
                endText = context.getString(R.string.Legacy_Routines__intensity_max),
                onValueChange = onValueChange,
                onValueChangeFinished = onValueChangeFinished,
                trackColor = powerBasedSliderBrushColor,
                activeColor = valmevoGrey02,
                inactiveColor = valmevoGrey,
                textColor = valmevoGrey03,
                sliderTrackHeight = 6.dp,
                sliderThumbSize = DpSize(20.dp, 20.dp),
            )
        }
    }
}
