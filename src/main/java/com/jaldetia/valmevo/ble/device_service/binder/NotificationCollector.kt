/*
 * Pushes each notification state from a combined device list into the binder, calling its update
 * methods mostly when a value differs from what the binder already holds. On Normatec 3 devices an
 * attachment change resets the zone count, and a reset-routine flag decides whether a changed
 * pressure exits custom levels mode.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import com.valmevo.ble.device_managers.normatec.data.NtNotificationState
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.ui.routines.ScreenState

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class NotificationCollector(private val binder: NtServiceBinder) :
    FlowCollector<List<NtNotificationState>> {
    override suspend fun emit(value: List<NtNotificationState>) {
        value.forEach { ntNotificationState ->
            if (binder._state.value.screenState !is ScreenState.Result) {
                // Only reached while no result screen is shown, so device errors are ignored once
                // a result is displayed.
                binder.handleErrorFromDevice(ntNotificationState.error)
            }
            if (binder.deviceState != ntNotificationState.state) {
                binder.onDeviceStateChanged(ntNotificationState.state)
            }
            if (binder.viewData.currentZone != ntNotificationState.currentZone) {
                binder.updateCurrentZone(ntNotificationState.currentZone)
            }
            binder.updateChargerState(ntNotificationState.chargerState)
            if (binder._normatecTime.value != ntNotificationState.counter) {
                binder.onWorkoutTime(ntNotificationState.counter)
                // Storing the counter here keeps a repeated counter value from calling
                // onWorkoutTime again.
                binder._normatecTime.value = ntNotificationState.counter
            }

            if (binder.viewData.attachment != ntNotificationState.attachment) {
                Timber.d("NT: attachment ${ntNotificationState.attachment}")
                // Without a matching device type and an initialized device, viewData.attachment is
                // not updated, so the change is seen and logged again on later notifications.
                if (binder.deviceType == BleDeviceType.NORMATEC_3 || binder.deviceType == BleDeviceType.NORMATEC_3_CHINA_JAPAN) {
                    if (binder.isDeviceInitialized) {
                        if (!binder.isAfterResetRoutine) {
                            // HIPS selects 2 zones and any other attachment 5; this is skipped
                            // right after a reset routine.
                            if (ntNotificationState.attachment == BleNormatecAttachment.HIPS) {
                                binder.setUserSelectedNumZones(2)
                            } else {
                                binder.setUserSelectedNumZones(5)
                            }
                        }
                        binder.isAfterResetRoutine = false
                        binder.viewData.attachment = ntNotificationState.attachment
                        binder._state.value = binder._state.value.copy(attachment = ntNotificationState.attachment)
                    }
                }
            }

            // A power level of 0 skips all pressure handling.
            if (ntNotificationState.powerLevel != 0) {

                // Example: after a reset with custom levels at pressure 4, a reported level 6
                // clears the flag, so the next check exits custom mode before
                // updatePressureLevel(6).
                if (binder.isAfterResetRoutine && binder.isDeviceInitialized && binder.viewData.isCustomLevels && binder.viewData.pressure != ntNotificationState.powerLevel) {
                    binder.isAfterResetRoutine = false
                }

                if (binder.viewData.isCustomLevels && !binder.isAfterResetRoutine && binder.viewData.pressure != ntNotificationState.powerLevel) {
                    binder.exitCustomMode()
                }
                binder.updatePressureLevel(ntNotificationState.powerLevel)
            }
            if (binder.viewData.zoneBoost != ntNotificationState.zoneBoost) {
                binder.updateZoneBoost(ntNotificationState.zoneBoost)
            }
            binder.updatePressurePulsingData(ntNotificationState)
        }
    }
}
