/*
 * Holds one immutable status snapshot, and every field has a default, so an empty constructor
 * gives INITIALIZING with zeroed battery, cycles and temperatures.
 */
package com.valmevo.ble.device_managers.valmevoX.data

/**
 * Because mac and remainingTime are nullable, null can mark them as not yet reported, while the
 * integer fields cannot tell missing from zero.
 */
data class ValmevoXDeviceNotificationState(
    val state: ValmevoXState = ValmevoXState.INITIALIZING,
    val batteryLevel: Int = 0,
    val remainingContrastCycle: Int = 0,
    val mac: String? = null,
    val remainingTime: Int? = null,
    val temperature: BleValmevoXDeviceCurrentTemperatureOfModules =
        BleValmevoXDeviceCurrentTemperatureOfModules(0, 0, 0, 0, 0),
    val chargerInfo: BleValmevoXDeviceChargeSource = BleValmevoXDeviceChargeSource.UNKNOWN,
    val error: BleValmevoXError = BleValmevoXError.NO_ERROR,
)
