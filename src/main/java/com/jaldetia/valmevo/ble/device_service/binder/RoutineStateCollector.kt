/*
 * Combines a routine flow with the device list. For each pair of latest values it sets the
 * binder's supported devices, its current device and the group image, then refreshes the
 * continue-without-connection type. The call suspends until the combined flow completes.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.data.model.Device
import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import timber.log.Timber

internal suspend fun BaseServiceBinder.collectRoutineState(
    routineFlow: Flow<Workout>,
    devicesFlow: Flow<List<Device>>,
    deviceId: Int?,
) {
    combine(routineFlow, devicesFlow) { workout, devices ->
        if (workout.deviceGroupId == null && workout.deviceIds == null) {
            _continueWithoutConnectionType.value = BaseServiceBinder.ContinueWithoutConnectionType.NO_BLUETOOTH
            Timber.w("Starting a routine that doesn't specify devices!")
            return@combine
        }

        supportedDevices = if (workout.deviceGroupId != null) {
            devices.filter { it.groupId == workout.deviceGroupId }
        } else {
            devices.filter { workout.deviceIds!!.contains(it.id) }
        }

        // An explicit device id is looked up in the full list, so it may select a device outside
        // the supported ones.
        device = if (deviceId != null) {
            devices.firstOrNull { it.id == deviceId }
        } else {
            supportedDevices.firstOrNull()
        }

        if (_deviceGroupImageUrl.value.isEmpty()) {
            val v = deviceGroup?.imageUrl ?: device?.imageUrl ?: ""
            _deviceGroupImageUrl.value = v
        }
        setContinueConnectionType()
        Timber.d("can continue without connection:" + _continueWithoutConnectionType.value)
    }.collect()
}
