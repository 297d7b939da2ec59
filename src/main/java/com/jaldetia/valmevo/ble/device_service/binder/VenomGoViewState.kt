/*
 * Holds everything the device screen shows as one value: device and connection state, heat and
 * vibration settings, button flags, warnings, timer progress, dialogs and completion text. Updates
 * come from copy() making a new snapshot, and the immutable collections keep shared lists and maps
 * from being changed in place.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.BleVenomError
import com.valmevo.ble.device_managers.venom_go.BleVenomState
import com.valmevo.ble.device_managers.venom_go.BleVenomVibrationSetting
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ui.routines.BatteryState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

data class VenomGoViewState(
    val screenState: ScreenState = ScreenState.Initial,
    val deviceState: BleVenomState = BleVenomState.INITIALIZING,
    val connectedDevices: ImmutableList<Pair<String, BatteryState.NotCharging>> = persistentListOf(),

    val heatLevel: Int = 1,
    val vibratePattern: BleVenomVibrationSetting = BleVenomVibrationSetting.STEADY,
    val isAddButtonEnabled: Boolean = true,
    val isSubtractButtonEnabled: Boolean = true,

    val isPadDisconnected: Boolean = false,

    val isStartButtonDisabled: Boolean = false,
    val isResetVisible: Boolean = true,

    val warnings: Warnings = Warnings(),

    val time: String = "10:00",
    val timeInt: Int = 600,
    val errorDialog: ErrorDialogInfo = ErrorDialogInfo(),
    val infoDialog: InfoDialogData = InfoDialogData(),

    val runtimeDuration: Int = 0,
    val totalDuration: Int = 600,
    val percentage: Float = 0f,

    val completeTitle: String = "",
    val completeBody: String = "",

    val errorState: ImmutableMap<String, BleVenomError?>? = null
)
