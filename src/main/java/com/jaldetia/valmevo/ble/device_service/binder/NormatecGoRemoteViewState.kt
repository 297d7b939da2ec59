/*
 * Immutable view state for a Normatec Go remote screen, built on the Go device's own state and
 * error types; being a data class, it compares by value, so a changed copy differs only when some
 * field really changes.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_go.BleNormatecError
import com.valmevo.ble.device_managers.normatec_go.BleNormatecState
import com.jaldetia.valmevo.ble.core.model.ErrorDialogInfo
import com.jaldetia.valmevo.ui.routines.BatteryState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialogData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults describe a fresh 15-minute routine: time "15:00" matches timeInt and totalDuration of
 * 900 seconds, nothing elapsed, pressure level 3, both time buttons enabled and no error map yet.
 */
data class NormatecGoRemoteViewState(
    val screenState: ScreenState = ScreenState.Initial,
    val deviceState: BleNormatecState = BleNormatecState.READY,
    val connectedDevices: ImmutableList<Pair<String, BatteryState.NotCharging>> = persistentListOf(),
    val pressureLevel: Int = 3,
    val isAddButtonEnabled: Boolean = true,
    val isSubtractButtonEnabled: Boolean = true,
    val isResetVisible: Boolean = true,
    val time: String = "15:00",
    val timeInt: Int = 900,
    val errorDialog: ErrorDialogInfo = ErrorDialogInfo(),
    val infoDialog: InfoDialogData = InfoDialogData(),
    val runtimeDuration: Int = 0,
    val totalDuration: Int = 900,
    val percentage: Float = 0.0f,
    val completeTitle: String = "",
    val completeBody: String = "",
    val errorState: ImmutableMap<String, BleNormatecError>? = null,
)
