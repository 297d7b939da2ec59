/*
 * Turns each list of notification states into updates on the binder. The state, time and pressure
 * come from the first connected manager's device, while the battery and error maps cover every
 * device in the list.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_go.NormatecGoNotificationState
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceNotificationCollector(private val binder: NormatecGoServiceBinder) :
    FlowCollector<List<NormatecGoNotificationState>> {

    override suspend fun emit(value: List<NormatecGoNotificationState>) {
        // Notifications are ignored while devices are waiting to reconnect
        if (binder.devicesToReconnect.value.isNotEmpty()) return

        // The let block also runs when no manager is connected; the address is then null, so the
        // lookup matches only a state whose mac is null.
        binder.deviceManagers.value.firstOrNull { it.isDeviceConnected() }?.device?.address.let {
            val state = value.firstOrNull { d -> d.mac == it }
            with(binder) {
                onDeviceStateChanged(state?.state)
                // Time and pressure callbacks fire only when the value differs from the binder's
                // current state, while the state callback fires on every emission.
                if (_state.value.timeInt != state?.duration) onDeviceTimeChanged(state?.duration)
                if (_state.value.pressureLevel != state?.pressureLevel) onDevicePressureChange(state?.pressureLevel)
                // Same keys as the error map below.
                onDeviceBatteryChange(value.associate { (it.mac ?: "") to it.batteryLevel })
                // A null mac becomes the empty-string key, so two states without a mac collapse
                // into one entry, and the later state wins.
                val errorMap = value.associate { (it.mac ?: "") to it.error }
                if (_state.value.errorState != errorMap) onDeviceError(errorMap)
            }
        }
    }
}
