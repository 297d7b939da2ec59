/*
 * Builds a Normatec quick-start Route and triggers _navigateToLegacyRoutine with it; a null
 * deviceId does nothing.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import com.valmevo.ble.util.BleDeviceType

internal fun RoutinesListViewModel.quickStartNormatec(
    deviceId: Int?,
    isLegacyToRemote: Boolean,
    routineId: Int,
    deviceGroupId: Int,
    deviceType: BleDeviceType
) {
    if (deviceId != null) {
        val route =
            if (isLegacyToRemote) {
                // The legacy-to-remote path keeps the caller's routineId.
                Route(
                    "LEGACY_TO_REMOTE_NORMATEC_ROUTINE",
                    routineId,
                    deviceId,
                    deviceGroupId,
                    deviceType
                )
            } else {
                // The remote path passes 0 instead of routineId, so the argument is ignored on
                // this branch.
                Route(
                    "REMOTE_NORMATEC_ROUTINE",
                    0,
                    deviceId,
                    deviceGroupId,
                    deviceType
                )
            }
        _navigateToLegacyRoutine.trigger(route)
    }
}
