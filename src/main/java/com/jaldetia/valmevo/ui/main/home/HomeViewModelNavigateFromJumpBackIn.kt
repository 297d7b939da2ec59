/*
 * Picks the device a routine should open on and posts it through the view model's jump-back-in
 * trigger. A routine with a device group uses that group's first device. Otherwise it prefers
 * routine devices the user owns, taking the lowest order. Nothing is posted when no device is
 * found.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.data.model.Workout

suspend fun navigateFromJumpBackIn(
    viewModel: HomeViewModel,
    routine: Workout
) {
    val groupIdFromRoutine = routine.deviceGroupId

    if (groupIdFromRoutine != null) {
        // An empty group ends the call without posting anything.
        val deviceFromGroupId =
            viewModel.deviceRepository.getDevicesByGroupId(groupIdFromRoutine)
                .firstOrNull()
                ?: return

        viewModel._jumpBackInNavigateToRoutine.postTrigger(
            HomeViewModel.JumpToRoutineData(
                routineId = routine.id,
                deviceId = deviceFromGroupId.id,
                deviceGroupId = groupIdFromRoutine,
                modelNumber = deviceFromGroupId.deviceType.modelNumber,
            )
        )
    } else {
        val allDevices = viewModel.deviceRepository.getAllDevices()
        val allDevicesMap = allDevices.associateBy { it.id }

        val deviceIdsFromRoutine = routine.deviceIds
        if (deviceIdsFromRoutine == null) return

        val userDeviceIds = viewModel.userRepository.getUserDevices()

        val devicesMangerData = run {
            // With routine devices [3, 4] and user devices [4, 9], only 4 remains; with user
            // devices [9], both 3 and 4 stay candidates.
            val mutualDeviceIds = deviceIdsFromRoutine.intersect(userDeviceIds.toSet())
            val targetIds = if (mutualDeviceIds.isNotEmpty()) mutualDeviceIds else deviceIdsFromRoutine

            targetIds.mapNotNull { id -> allDevicesMap[id] }.minByOrNull { it.order }
        }

        // A chosen device without a group is posted with group id 0.
        if (devicesMangerData != null) {
            viewModel._jumpBackInNavigateToRoutine.postTrigger(
                HomeViewModel.JumpToRoutineData(
                    routineId = routine.id,
                    deviceId = devicesMangerData.id,
                    deviceGroupId = devicesMangerData.groupId ?: 0,
                    modelNumber = devicesMangerData.deviceType.modelNumber,
                )
            )
        }
    }

}
