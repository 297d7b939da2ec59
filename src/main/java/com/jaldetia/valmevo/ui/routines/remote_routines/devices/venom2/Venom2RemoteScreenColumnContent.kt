/*
 * Builds the body of the settings card: a heat slider, a label naming the current vibration
 * pattern and a row of buttons, one per pattern. The class captures the view state, a context and
 * three callbacks. Its Content member is a ColumnScope extension, so callers reach it through
 * with(instance) inside a column-scoped lambda. Slider values and button indices leave as plain
 * Ints, and Venom2RemoteScreen turns them into BLE settings.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.venom2

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valmevo.ble.device_managers.venom2.BleVenom2VibrationSetting
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.Venom2RemoteViewState
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.common.ui.compose.valmevoTypography
import com.jaldetia.valmevo.common.ui.compose.valmevoXHotBrushColor
import com.jaldetia.valmevo.ui.routines.components.buttons.RoutineRoundedButton
import com.jaldetia.valmevo.ui.routines.components.sliders.RoutineSlider

internal class Venom2RemoteScreenColumnContent(
    private val state: Venom2RemoteViewState,
    private val context: Context,
    private val onHeatSettingValueChange: (Int) -> Unit,
    private val onHeatSettingValueChangeFinished: (Int) -> Unit,
    private val onVibrationSettingSelect: (Int) -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        // The slider spans 0 to 3, and state.heatLevel.value sets its position. The Ints it
        // reports go back through BleVenom2HeatSetting.toBleVenom2HeatSetting in the screen.
        val range = 0.0f..3.0f
        val value = state.heatLevel.value
        RoutineSlider(
            range = range,
            value = value,
            labelFormat = context.getString(R.string.Venom_2__heat_level),
            onValueChange = onHeatSettingValueChange,
            onValueChangeFinished = onHeatSettingValueChangeFinished,
            trackColor = valmevoXHotBrushColor,
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The label indexes this list with toUIIndex of the current pattern, so that index must
        // fall inside the list or the lookup throws.
        val vibrationSettings = ResourceProvider.getVenom2VibrationSettings(context)
        Text(
            text = String.format(
                context.getString(R.string.Venom_2__vibration_type),
                vibrationSettings[BleVenom2VibrationSetting.toUIIndex(state.vibratePattern)],
            ),
            style = valmevoTypography.titleSmall,
            color = Color.White,
        )
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Same list again. Button i sends i, which the screen maps through fromUIIndex, and it
            // shows as selected when i equals toUIIndex of the current pattern, so the label and
            // the selected button name the same entry.
            val settings = ResourceProvider.getVenom2VibrationSettings(context)
            for (i in settings.indices) {
                val setting = settings[i]
                RoutineRoundedButton(
                    text = setting,
                    onClick = { onVibrationSettingSelect(i) },
                    enabled = true,
                    selected = BleVenom2VibrationSetting.toUIIndex(state.vibratePattern) == i,
                )
            }
        }
    }
}
