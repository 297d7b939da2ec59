/*
 * Holds everything the Normatec Elite routine screen shows as one immutable value: screen and
 * device state, connected devices, session timing and progress, pressure and zone settings, button
 * flags and dialog contents. It has no behaviour of its own. Each change is made with the data
 * class copy, which returns a new state and keeps every field not named.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import com.valmevo.ble.device_managers.normatec.data.BleNormatecState
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ui.routines.BatteryState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlin.Pair

/**
 * The defaults agree with one another: time "15:00" is timeInt 900 read as minutes and seconds,
 * matching totalDuration 900. The five entries in zonePressureData and zonePulsingData line up
 * with userSelectedNumZones 5. Lists and the map use kotlinx immutable types, so a built state
 * cannot be altered in place.
 */
data class NormatecEliteViewState(
    val screenState: ScreenState = ScreenState.Initial,
    val deviceState: BleNormatecState = BleNormatecState.READY,
    val connectedDevices: ImmutableList<Pair<String, BatteryState.NotCharging>> = persistentListOf(),
    val time: String = "15:00",
    val timeInt: Int = 900,
    val runtimeDuration: Int = 0,
    val totalDuration: Int = 900,
    val percentage: Float = 0f,
    val completeTitle: String = "",
    val completeBody: String = "",
    val errorState: ImmutableMap<String, BleNormatecError>? = null,
    val batteryLevel: Int? = null,
    val pressureLevel: Int = 3,
    val zoneBoost: Int = 0,
    val isIntensityLevelsVisible: Boolean = false,
    val numIntensityLevels: Int = 7,
    val isContinuousMode: Boolean = false,
    val zonePressureData: ImmutableList<Int> = persistentListOf(100, 80, 60, 50, 30),
    val zonePulsingData: ImmutableList<Int> = persistentListOf(30, 30, 30, 30, 30),
    val isCustomLevels: Boolean = false,
    val isStartEnabled: Boolean = false,
    val isCurrentBoostZoneMode: Boolean = false,
    val currentZone: Int = 0,
    val userSelectedNumZones: Int = 5,
    val isAddButtonEnabled: Boolean = true,
    val isSubtractButtonEnabled: Boolean = true,
    val isResetVisible: Boolean = true,
    val errorDialog: ErrorDialogInfo = ErrorDialogInfo(),
    val infoDialog: InfoDialogData = InfoDialogData(),
)
