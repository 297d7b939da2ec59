/*
 * Holds, as one immutable value, everything a screen shows during a device session: timer text,
 * battery and charge source, button states, dialogs, completion text, progress, temperature,
 * selectable session types, start intensities and legacy-routine content.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXDeviceChargeSource
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXSessionType
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData

/**
 * As a data class, each change is made with copy(), which keeps every field not named. A fresh
 * instance starts with the timer at 24:00, no battery level, add and subtract enabled, reset
 * hidden, contrast session on battery, hot intensity 1, cold 3 and no legacy video URL.
 */
data class ValmevoXRemoteViewState(
    val remainingFormattedRoutineTime: String = "24:00",
    val batteryLevel: Int? = null,
    val isAddButtonEnabled: Boolean = true,
    val isSubtractButtonEnabled: Boolean = true,
    val isResetVisible: Boolean = false,
    val routineType: BleValmevoXSessionType = BleValmevoXSessionType.CONTRAST,
    val chargerState: BleValmevoXDeviceChargeSource = BleValmevoXDeviceChargeSource.BATTERY,
    val dialogInfo: ErrorDialogInfo = ErrorDialogInfo(),
    val infoDialog: InfoDialogData = InfoDialogData(),
    val completeTitle: String = "",
    val completeBody: String = "",
    val percentage: Float = 0f,
    val currentTemperature: Float = 0f,
    val availableRoutineTypes: List<BleValmevoXSessionType> = emptyList(),
    val screenState: ScreenState = ScreenState.Initial,
    val initialIntensityHot: Int = 1,
    val initialIntensityCold: Int = 3,
    val isLegacyRoutine: Boolean = false,
    val legacyTitle: String = "",
    val legacySubtitle: String = "",
    val legacyVideoUrl: String? = null
)
