/*
 * Triggers _navigateToLegacyRoutine with a Normatec Elite remote Route whose second argument is
 * always 0; when deviceId is null nothing is built or triggered.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import com.valmevo.ble.util.BleDeviceType

internal fun RoutinesListViewModel.quickStartNormatecElite(
    deviceId: Int?,
    deviceGroupId: Int,
    deviceType: BleDeviceType
) {
    if (deviceId != null) {
        val route =
            Route(
                "REMOTE_NORMATEC_ELITE_ROUTINE",
                0,
                deviceId,
                deviceGroupId,
                deviceType
            )
        _navigateToLegacyRoutine.trigger(route)
    }
}
