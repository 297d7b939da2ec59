package com.valmevo.ble.device_managers.normatec.data

/**
 *The main object class that holds the state of the device.
 */
data class NtNotificationState(
    val mac: String? = null,
    val batteryLevel: Int = 0,
    val error: BleNormatecError = BleNormatecError.NO_ERROR,
    val normatecTime: Int = 0,
    val state: BleNormatecState = BleNormatecState.FINISH,
    val counter: Int = 0,
    val currentZone: Int = 0,
    val zoneBoost: Int = 0,
    val powerLevel: Int = 0,
    val chargerState: BleNormatecChargerState = BleNormatecChargerState.UNPLUGGED,
    val attachment: BleNormatecAttachment = BleNormatecAttachment.LEGS,
    var zonePressureData: MutableList<Int> = mutableListOf(100, 80, 60, 50, 30),
    var zonePulsingData: MutableList<Int> = mutableListOf(30, 30, 30, 30, 30),
)
