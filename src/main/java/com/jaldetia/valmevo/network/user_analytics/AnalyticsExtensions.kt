/*
 * Prepares device values for analytics events: fixMacOrder reverses the MAC byte order for four
 * device types, and fixBatteryInfo turns a missing battery level into -1.
 */
package com.jaldetia.valmevo.network.user_analytics

import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.ble.extensions.toMacString
import com.jaldetia.valmevo.data.model.Device

internal fun fixMacOrder(device: Device?, deviceMac: String): String {
    // An empty MAC is returned as is, so reverseMac never runs on it.
    if (deviceMac.isEmpty()) return deviceMac
    return when (device?.deviceType) {
        // these devices report the MAC in reverse byte order
        BleDeviceType.VALMEVO_X_KNEE,
        BleDeviceType.VALMEVO_X_SHOULDER,
        BleDeviceType.VENOM_2,
        BleDeviceType.VENOM_GO -> deviceMac.reverseMac()

        else -> deviceMac
    }
}

internal fun fixBatteryInfo(battery: Int?): Int {
    if (battery == null) return -1

    return if (battery != -1) {
        battery
    } else {
        -1
    }
}

/**
 * Parts that fail to parse as hex are dropped; for example, "01:02:0G" becomes bytes 01 02, which
 * are reversed to 02 01 before toMacString formats them.
 */
internal fun String.reverseMac() =
    split(":").mapNotNull {
        it.toIntOrNull(16)?.toByte()
    }.toByteArray().reversed().toByteArray().toMacString()
