/*
 * Lists the legacy routine flow's navigation destinations as a closed set of route strings.
 * routeWithArgs stays empty except for DeviceDisconnected, whose pattern adds query arguments,
 * while ConnectDevice carries its workoutId placeholder in route itself.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines

sealed class NavRoutes(val route: String, val routeWithArgs: String = "") {
    data object PowerBasedRoutines: NavRoutes(route = "power_based_routine")
    data object RoutineDetails: NavRoutes(route = "routine_details")
    data object FirmwareUpdateScreen: NavRoutes(route = "firmware_update")
    data object ConnectDevice: NavRoutes(
        route = "connect_device?workoutId={workoutId}"
    )
    data object DeviceDisconnected: NavRoutes(
        route = "multiple_device_disconnected",
        routeWithArgs = "multiple_device_disconnected?deviceMac={deviceMac}&imageUrl={imageUrl}" +
                "&isSingleConnection={isSingleConnection}"
    )
}
