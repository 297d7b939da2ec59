/*
 * Turns a four-argument remote-route navigation callback into a (Route) -> Unit function object,
 * so callers hand over a single Route.
 */
package com.jaldetia.valmevo.ui.main.home

import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.ui.main.routines_list.Route

class RouteNavigationHandler(private val navigateToRemoteRoute: (route: String, deviceId: Int, deviceGroupId: Int, deviceType: BleDeviceType) -> Unit) :
    (Route) -> Unit {
    /**
     * Unpacks the Route's fields in the callback's parameter order, with no checks or conversion.
     */
    override fun invoke(route: Route) =
        navigateToRemoteRoute(
            route.route,
            route.deviceId,
            route.deviceGroupId,
            route.deviceType
        )
}
