/*
 * Turns each Route into a single call of the five-argument legacy navigation callback, so this
 * class can be used wherever a (Route) -> Unit is expected.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import com.valmevo.ble.util.BleDeviceType

class ObserveNavigationEventsHandler(
    val navigateToLegacyRoute: (String, Int?, Int?, Int?, BleDeviceType?) -> Unit,
) : (Route) -> Unit {
    override fun invoke(route: Route) {
        navigateToLegacyRoute(
            route.route,
            route.routineId,
            route.deviceId,
            route.deviceGroupId,
            route.deviceType,
        )
    }
}
