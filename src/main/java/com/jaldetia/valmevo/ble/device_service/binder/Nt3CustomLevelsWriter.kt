/*
 * Keeps one Exercise and, when invoked with a manager, passes that exercise's zone pressure data
 * and zone pulsing data to setNt3CustomZoneLevels, pressure first.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.jaldetia.valmevo.data.model.Exercise

internal class Nt3CustomLevelsWriter(
    private val exercise: Exercise
) {
    suspend operator fun invoke(manager: NtDeviceManager) {
        manager.setNt3CustomZoneLevels(
            exercise.zonePressureData,
            exercise.zonePulsingData
        )
    }
}
