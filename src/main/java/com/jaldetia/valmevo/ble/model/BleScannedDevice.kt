/*
 * Scan result that pairs a BleDevice with its signal strength and an optional submodel, name,
 * image URL and id. Its connection state defaults to NOT_CONNECTED.
 */
package com.jaldetia.valmevo.ble.model

import com.jaldetia.valmevo.network.models.DeviceSubmodel

data class BleScannedDevice(
    val device: BleDevice,
    val signalStrength: BleSignalStrength,
    val subModel: DeviceSubmodel? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val deviceId: Int? = null,
    val connectionState: ScanItemConnectionState = ScanItemConnectionState.NOT_CONNECTED,
)
