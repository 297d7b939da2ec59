/*
 * Lists the destinations a notification tap can lead to, with the routine and device data the
 * routine screens need.
 */
package com.jaldetia.valmevo.ui.notifications

import com.valmevo.ble.util.BleDeviceType

sealed interface RoutineItemNavigation {
    data object NavigateToEntry : RoutineItemNavigation
    data object NavigateToHome : RoutineItemNavigation
    data class NavigateToLegacyRoutine(val routineData: RoutineData) : RoutineItemNavigation
    data class NavigateToRemoteRoutine(val routineData: RoutineData) : RoutineItemNavigation

    /**
     * deviceId and deviceGroupId may be null; deviceType supplies the model number passed on to
     * either routine screen.
     */
    data class RoutineData(
        val routineId: Int,
        val deviceId: Int?,
        val deviceGroupId: Int?,
        val deviceType: BleDeviceType
    )
}
