/*
 * Records a newly paired BLE device in the app's repositories. It first refreshes the binder's
 * shared `device` and `deviceType` state from the repository when the type differs, and publishes
 * that device as connected. It then stores the device's btLap among the paired devices if it is
 * absent. Finally it adds the device id, or the group id for a grouped device, to the user's
 * lists. Each step skips the write when the value is already present, and failures are only
 * logged.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.ble.extensions.btLap
import com.jaldetia.valmevo.ble.model.BleDevice
import com.jaldetia.valmevo.common.extensions.toMessage
import com.jaldetia.valmevo.common.utils.Try.Failure
import com.jaldetia.valmevo.common.utils.Try.Success
import com.jaldetia.valmevo.data.repo.Resource
import timber.log.Timber

internal suspend fun BaseServiceBinder.pairingJob(bleDevice: BleDevice) {
    // If the device type differs from the current one, look it up by model number and update `device`
    if (bleDevice.type != device?.deviceType) {
        // A null lookup leaves both `device` and `deviceType` unchanged, so the code below still
        // works with the previous device.
        deviceRepository.getDeviceByModelNumber(bleDevice.modelNumber)?.let {
            device = it
            deviceType = bleDevice.type
        }
    }
    // If `device` is still null, nothing is published or stored and the function returns here.
    val updatedDeviceInfo =
        device?.also {
            _deviceConnected.value = Resource.Success(it)
        } ?: return

    // Add device to paired devices when needed
    when (val pairedDevicesTry = pairedDeviceRepository.getPairedDevices()) {
        is Success -> {
            // Compares the btLap against the stored mac of each paired entry; a match means the
            // device is already paired, so the add is skipped.
            pairedDevicesTry.data.map { device -> device.mac }.let {
                if (it.contains(bleDevice.btLap)) {
                    return@let
                }

                pairedDeviceRepository.addDevice(updatedDeviceInfo.id, bleDevice.btLap).let { result ->
                    if (result is Success<*>) {
                        Timber.d("should check auto connect, device added to paired devices:${bleDevice.btLap}")
                    }
                    if (result is Failure<*>) {
                        Timber.d("should check auto connect, error adding device with id:${updatedDeviceInfo.id}, and mac:${bleDevice.mac} to paired devices:${result.error.toMessage()}")
                    }
                }
            }
        }
        is Failure -> {
            // A failed read of the paired devices is only logged, and the user-device step below
            // still runs.
            Timber.e("Error pairing:${bleDevice.btLap}")
        }
    }

    // Add device to user devices or device groups when needed
    if (updatedDeviceInfo.groupId == null) {
        val userDevicesArray = userRepository.getUserDevices().toMutableList()
        if (userDevicesArray.contains(updatedDeviceInfo.id)) {
            // This return ends the whole function, but no step follows it.
            return
        }
        // The whole list is passed on: for example, [a, b] plus c becomes [a, b, c].
        userDevicesArray.add(updatedDeviceInfo.id)

        updateUserDeviceIdsUseCase.updateUserDeviceIds(userDevicesArray).let { result ->
            if (result is Success<*>) {
                Timber.d("device added to user devices")
            }
            if (result is Failure<*>) {
                Timber.e("error adding device with id:${updatedDeviceInfo.id} to user devices:${result.error.toMessage()}")
            }
        }
    } else {
        val userDeviceGroupsArray = userRepository.getUserDeviceGroups().toMutableList()
        if (userDeviceGroupsArray.contains(updatedDeviceInfo.groupId)) {
            return
        }
        userDeviceGroupsArray.add(updatedDeviceInfo.groupId)

        updateUserDeviceGroupIdsUseCase.updateUserDeviceGroupIds(userDeviceGroupsArray)
            .let { result ->
                if (result is Success<*>) {
                    Timber.d("device group added to user device groups")
                }
                if (result is Failure<*>) {
                    Timber.e("error adding device grouo with id:${updatedDeviceInfo.groupId} to user device groups:${result.error.toMessage()}")
                }
            }
    }
}
