/*
 * Turns each emitted device list into the binder's current device and its supported devices, then
 * has the binder recompute its continue-without-connection type. A non-zero group id takes
 * precedence over the device id in both choices.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.data.model.Device
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceListCollector(
    private val binder: BaseServiceBinder,
    private val deviceGroupId: Int,
    private val deviceId: Int?,
    private val workoutId: Int,
) : FlowCollector<List<Device>> {
    override suspend fun emit(value: List<Device>) {
        // A group id of 0 means the match falls back to the device id, and a null device id then
        // matches nothing, leaving device null.
        binder.device = value.firstOrNull { device ->
            if (deviceGroupId != 0) {
                device.groupId == deviceGroupId
            } else {
                deviceId != null && device.id == deviceId
            }
        }
        // The url is filled only while empty, so one set on an earlier emission is kept.
        if (binder._deviceGroupImageUrl.value.isEmpty()) {
            binder._deviceGroupImageUrl.value = binder.device?.imageUrl ?: ""
        }
        binder.supportedDevices = value.filter { device ->
            when {
                deviceGroupId != 0 -> device.groupId == deviceGroupId
                // Workout id -9998 accepts any Normatec device
                workoutId == -9998 -> device.deviceType in listOf(
                    BleDeviceType.NORMATEC_2,
                    BleDeviceType.NORMATEC_2_PRO,
                    BleDeviceType.NORMATEC_3,
                    BleDeviceType.NORMATEC_3_CHINA_JAPAN
                )
                else -> device.id == deviceId
            }
        }
        binder.setContinueConnectionType()
    }
}
