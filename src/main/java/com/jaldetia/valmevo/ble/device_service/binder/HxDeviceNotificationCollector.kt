/*
 * Turns each ValmevoX notification into binder updates by comparing it with the binder's current
 * view state and routine data. Fields are checked in a fixed order: state, battery, contrast
 * cycles, remaining time, temperature, error, then charger. Each check reads _viewState.value
 * again rather than using one snapshot, so later checks see any view-state change an earlier
 * handler made.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError
import com.valmevo.ble.device_managers.valmevoX.data.ValmevoXDeviceNotificationState
import com.jaldetia.valmevo.ui.routines.ScreenState
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx.ValmevoXRemoteViewState

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class HxDeviceNotificationCollector(private val binder: HxServiceBinder) : FlowCollector<ValmevoXDeviceNotificationState> {
    override suspend fun emit(value: ValmevoXDeviceNotificationState) {
        // Device state.
        if (binder._viewState.value.screenState !is ScreenState.Result && value.state != with(binder) { _viewState.value.screenState.toHXState() }) {
            // Forwarded only outside the Result screen, and only when the device state differs
            // from the state derived from the current screen.
            binder.onDeviceStateChanged(value.state)
        }
        // Device battery.
        if (value.batteryLevel != binder._viewState.value.batteryLevel) {
            binder.onDeviceBatteryChanged(value.batteryLevel)
        }
        // Device contrast cycle.
        if (binder._viewState.value.screenState !is ScreenState.Initial &&
            binder.valmevoXData.routineState is HxServiceBinder.ValmevoXData.RoutineState.ContrastRoutine
        ) {
            // Sent on every notification, changed or not, once past Initial during a contrast
            // routine.
            binder.onDeviceContrastCyclesChange(value.remainingContrastCycle)
        }
        // Device remaining time.
        val deviceRemainingTime = value.remainingTime
        // A null remaining time is skipped, so onWorkoutTime only receives real values.
        if (binder.isInRunningState() && deviceRemainingTime != null) {
            binder.onWorkoutTime(deviceRemainingTime)
        }
        // Device temperature.
        if (binder._viewState.value.screenState !is ScreenState.Initial) {
            binder.onDeviceTemperatureChange(value.temperature)
        }
        // Device error.
        if (binder._viewState.value.screenState !is ScreenState.Result && value.error != BleValmevoXError.NO_ERROR) {
            // Ignored on the Result screen; NO_ERROR never triggers handling.
            binder.handleErrorFromDevice(value.error)
        }
        // Device charger state.
        if (value.chargerInfo != binder._viewState.value.chargerState) {
            Timber.d("Charger info changed: ${value.chargerInfo}")
            // copy keeps every other view-state field as it was and replaces only the charger
            // state.
            binder._viewState.value = binder._viewState.value.copy(chargerState = value.chargerInfo)
        }
    }
}
