package com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.NormatecGoRemoteViewState
import com.jaldetia.valmevo.common.ui.compose.normatecSliderBrushColor
import com.jaldetia.valmevo.ui.routines.components.sliders.RoutineSlider

@Composable
fun ColumnScope.NormatecGoRemotePressureSliderContent(
    state: NormatecGoRemoteViewState,
    context: Context,
    onPressureLevelValueChange: (Int) -> Unit,
    onPressureLevelValueChangeFinished: (Int) -> Unit
) {
    // Pressure runs from 1 to 7. The label is the intensity-level string with the current level.
    // The first callback fires during a drag and the second when it ends.
    RoutineSlider(
        range = 1f..7f,
        value = state.pressureLevel,
        labelFormat = context.getString(R.string.Normatec__intensity_level),
        onValueChange = onPressureLevelValueChange,
        onValueChangeFinished = onPressureLevelValueChangeFinished,
        trackColor = normatecSliderBrushColor
    )
}
