/*
 * Collects each list of per-device notification states and pushes changes into the binder's shared
 * state. While any device awaits reconnect, a list is ignored. Otherwise each field is compared
 * with the binder's _state, and the matching callback runs only when devices disagree or the
 * current value is absent. Finally the start button and warnings follow whether any device has
 * vibration off and heat zero.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.venom_go.BleVenomError
import com.valmevo.ble.device_managers.venom_go.BleVenomVibrationSetting
import com.valmevo.ble.device_managers.venom_go.VenomGoNotificationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class VenomGoServiceBinderNotificationCollector(
    private val binder: VenomGoServiceBinder
) : FlowCollector<List<VenomGoNotificationState>> {

    override suspend fun emit(value: List<VenomGoNotificationState>) {
        val notifications = value
        Timber.d("venom notification state:$notifications")
        // The early return also skips the start-button check below.
        if (binder.devicesToReconnect.value.isNotEmpty()) {
            return
        }
        val deviceStates = notifications.map { it.state }
        // Example: states [A, A] with current A call nothing; [A, B], or [B, B] with current A,
        // call the handler.
        if (deviceStates.distinct()
                .size > 1 || !deviceStates.contains(binder._state.value.deviceState)
        ) {
            binder.onDeviceStateChange(deviceStates)
        }
        // Entries without a MAC share the empty key, and associate keeps the last one.
        val batteryMap = notifications.associate {
            it.mac.orEmpty() to it.batteryLevel
        }
        val contextStateBatteryMap = binder._state.value.connectedDevices.associate {
            it.first to it.second.batteryLevel
        }
        if (contextStateBatteryMap != batteryMap) {
            binder.onDeviceBatteryPercentageChange(batteryMap)
        }
        val timeList = notifications.map { it.duration }
        // Mixed durations trigger only when no device reports an error, but a missing current time
        // always triggers.
        if((notifications.all { it.error == BleVenomError.NO_ERROR } && timeList.distinct().size > 1) || !timeList.contains(binder._state.value.timeInt)) {
            binder.onDeviceTimeChange(timeList)
        }
        val heatList = notifications.map { it.heatLevel }
        if (heatList.distinct().size > 1 || !heatList.contains(binder._state.value.heatLevel)) {
            binder.onDeviceHeatChange()
        }
        val vibrationList = notifications.map { it.vibrationSetting }
        if (vibrationList.distinct().size > 1 || !vibrationList.contains(binder._state.value.vibratePattern)) {
            binder.onDeviceVibratePatternChanged()
        }
        val errorMap = notifications.associate {
            it.mac.orEmpty() to it.error
        }
        if (binder._state.value.errorState != errorMap) {
            binder.onDeviceError(errorMap)
        }

        // One device with vibration off and heat zero disables start and sets the warnings' first
        // field true.
        if (notifications.any { it.vibrationSetting == BleVenomVibrationSetting.OFF && it.heatLevel == 0 }) {
            binder._state.update {
                val warnings =
                    it.warnings.copy(true)
                it.copy(isStartButtonDisabled = true, warnings = warnings)
            }
        } else {
            // Warnings reset only if the button was disabled, carrying over the pad-disconnected
            // flag.
            if (binder.state.value.isStartButtonDisabled) {
                binder._state.update {
                    val warnings =
                        it.warnings.copy(
                            false,
                            binder.state.value.isPadDisconnected
                        )
                    it.copy(isStartButtonDisabled = false, warnings = warnings)
                }
            }
        }
    }
}
