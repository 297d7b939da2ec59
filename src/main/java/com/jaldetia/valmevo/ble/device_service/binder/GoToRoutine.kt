/*
 * Calls the binder's initDevice for the listed device types and does nothing for any other type.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.util.BleDeviceType

suspend fun BaseServiceBinder.goToRoutine(deviceType: BleDeviceType) {
    when (deviceType) {
        BleDeviceType.VENOM_GO,
        BleDeviceType.NORMATEC_GO,
        BleDeviceType.NORMATEC_LOWER_LEG,
        BleDeviceType.NORMATEC_ELITE,
        BleDeviceType.NORMATEC_PREMIER_EU,
        BleDeviceType.NORMATEC_PREMIER_CHINA_JAPAN -> initDevice()
        else -> { }
    }
}
