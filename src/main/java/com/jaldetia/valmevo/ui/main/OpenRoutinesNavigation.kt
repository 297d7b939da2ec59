/*
 * Callback to open a routine; RoutineType picks remote or legacy, the other arguments identify it.
 */
package com.jaldetia.valmevo.ui.main

interface OpenRoutinesNavigation {

    enum class RoutineType {
        REMOTE,
        LEGACY,
    }

    fun onOpenRoutine(
        routineType: RoutineType,
        routineId: Int,
        deviceId: Int,
        deviceGroupId: Int,
        deviceModelNumber: Int
    )
}
