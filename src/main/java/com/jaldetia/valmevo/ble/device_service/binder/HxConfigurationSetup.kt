/*
 * Turns the routine state held in HxServiceBinder.ValmevoXData into a BLE configuration and hands
 * it to the device manager in one suspending call. The routine variant picks the configuration
 * type. contrastCycles is used only in the contrast case, and remainingTime only in the hot and
 * cold cases.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.valmevoX.ValmevoXDeviceManager
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXConfiguration
import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXTherapySettings

internal suspend fun ValmevoXDeviceManager.setupHxConfiguration(
    valmevoXData: HxServiceBinder.ValmevoXData,
    contrastCycles: Int,
    remainingTime: Int
) {
    // This when is an expression with no else branch, so it covers every RoutineState subtype, and
    // adding a subtype requires a branch here.
    val bleHxConfiguration = when (valmevoXData.routineState) {
        is HxServiceBinder.ValmevoXData.RoutineState.ContrastRoutine -> {
            BleValmevoXConfiguration.Contrast(
                contrastCycles,
                BleValmevoXTherapySettings.Contrast(
                    valmevoXData.routineState.durationColdSeconds,
                    valmevoXData.routineState.durationHotSeconds,
                    valmevoXData.routineState.intensityHot,
                    valmevoXData.routineState.intensityCold
                )
            )
        }

        is HxServiceBinder.ValmevoXData.RoutineState.HotColdRoutine.Cold -> {
            BleValmevoXConfiguration.Cold(
                remainingTime,
                BleValmevoXTherapySettings.Cold(
                    valmevoXData.routineState.intensity
                )
            )
        }

        is HxServiceBinder.ValmevoXData.RoutineState.HotColdRoutine.Hot -> {
            BleValmevoXConfiguration.Hot(
                remainingTime,
                BleValmevoXTherapySettings.Hot(
                    valmevoXData.routineState.intensity
                )
            )
        }
    }

    // The configuration chosen by the branch is passed on in a single call.
    setupValmevoXConfiguration(
        bleHxConfiguration
    )
}
