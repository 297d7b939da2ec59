/*
 * Turns each batch of device notification states into binder updates. State, time, pressure, zone
 * and boost come from the one entry whose mac matches the first connected manager's device, while
 * the battery and error maps cover the whole batch. Most updates go out only when the value
 * differs from the binder's current state. When no entry matches, nulls or zeros are always
 * pushed.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import com.valmevo.ble.device_managers.normatec.data.NtNotificationState

import kotlinx.coroutines.flow.FlowCollector

internal class NormatecEliteServiceBinderDeviceNotificationCollector(
    private val binder: NormatecEliteServiceBinder
) : FlowCollector<List<NtNotificationState>> {
    override suspend fun emit(value: List<NtNotificationState>) {
        val collectedSet = value
        // If no manager is connected, deviceMac is null, and only an entry with a null mac can
        // match.
        val deviceMac =
            this.binder.deviceManagers.value.find { it.isDeviceConnected() }?.device?.address
        val currentDevice =
            collectedSet.find { it.mac == deviceMac }

        this.binder.onDeviceStateChanged(currentDevice?.state)

        val batteryLevels =
            collectedSet.associate { it.mac.orEmpty() to it.batteryLevel }
        if (batteryLevels != this.binder._state.value.connectedDevices) {
            this.binder.onDeviceBatteryChange(batteryLevels)
        }
        if (currentDevice == null || this.binder._state.value.timeInt != currentDevice.normatecTime) {
            this.binder.onDeviceTimeChanged(currentDevice?.normatecTime)
        }
        if (currentDevice == null || this.binder._state.value.pressureLevel != currentDevice.powerLevel) {
            this.binder.onDevicePressureChange(currentDevice?.powerLevel)
        }

        val errorMap = collectedSet.associate { it.mac.orEmpty() to it.error }
        // Example: errors {A: NO_ERROR, B: another error} while a dialog is shown give hasNoError
        // false, so the new map is held back.
        val hasNoError = errorMap.values.all { it == BleNormatecError.NO_ERROR }
        // Only a changed error map passes through (a closed dialog stays closed while the unit
        // repeats its error), and not while a dialog is showing and some device still reports one.
        if (errorMap != this.binder._state.value.errorState && (!this.binder._state.value.errorDialog.isDialogShown || hasNoError)) {
            this.binder.onDeviceError(errorMap)
        }
        if (currentDevice == null || this.binder._state.value.currentZone != currentDevice.currentZone) {
            this.binder.updateCurrentZone(currentDevice?.currentZone ?: 0)
        }
        if (currentDevice == null || this.binder._state.value.zoneBoost != currentDevice.zoneBoost) {
            this.binder.updateZoneBoost(currentDevice?.zoneBoost ?: 0)
        }

        currentDevice?.let { binder.updatePressurePulsingData(it) }
    }
}
