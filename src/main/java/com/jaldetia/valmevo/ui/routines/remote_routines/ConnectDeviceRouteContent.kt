/*
 * Builds the device-connection screen and gives it one navigation callback for each remote screen
 * it can hand off to. Each callback adds the image URL, and where the callback receives one, the
 * BLE model number, as query arguments on the target route. The callbacks differ in how much of
 * the back stack they clear. Some pop up to the graph's start destination inclusively, two pop up
 * to a reconnection entry of the connect route, and one pops nothing.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.routines.components.connect_device.ConnectDeviceScreen
import com.jaldetia.valmevo.ui.routines.remote_routines.RoutinesRemoteActivity.NavRoutes

internal class ConnectDeviceRouteContent(
    private val navController: NavHostController,
    private val deviceId: Int,
    private val workoutId: Int,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Each lambda is wrapped in remember, keyed on the values it captures, so the screen gets
        // the same instance across recompositions until a key changes.
        ConnectDeviceScreen(
            navigateToFirmwareUpdate = remember(navController) {
                { navController.navigate(NavRoutes.FirmwareUpdateScreen.route) }
            },
            navigateToHxRemote = remember(navController) {
                { _, imageUrl, ble ->
                    navController.navigate("${NavRoutes.HxRemote.route}?imageUrl=$imageUrl&modelNumber=${ble.modelNumber}") {
                        // Because the start destination is popped too, the remote screen becomes
                        // the only entry on the back stack.
                        popUpTo(navController.graph.findStartDestination().id) {
                            inclusive = true
                        }
                    }
                }
            },
            navigateToNtRemote = remember(navController) {
                { imageUrl, ble ->
                    navController.navigate("${NavRoutes.NtRemote.route}?imageUrl=$imageUrl&modelNumber=${ble.modelNumber}") {
                        popUpTo(navController.graph.findStartDestination().id) {
                            inclusive = true
                        }
                    }
                }
            },
            navigateToNtGoRemote = remember(navController, deviceId, workoutId) {
                { imageUrl, ble ->
                    navController.navigate("${NavRoutes.NormatecGoRemoteRF.route}?imageUrl=$imageUrl&modelNumber=${ble.modelNumber}") {
                        // The popUpTo target is the connect route string rebuilt with the current
                        // deviceId and workoutId and isReconnection=true. This is why those two
                        // values are remember keys. If no entry with that exact route is on the
                        // back stack, nothing is popped.
                        popUpTo("${NavRoutes.ConnectDevice.routeWithArgs}?deviceId=$deviceId&workoutId=$workoutId&isReconnection=true") {
                            inclusive = true
                        }
                    }
                }
            },
            navigateToNtEliteRemote = remember(
                navController,
                deviceId,
                workoutId
            ) {
                {
                    // This callback receives only the image URL, so no model number goes into the
                    // route.
                    navController.navigate("${NavRoutes.NormatecEliteRemote.route}?imageUrl=$it") {
                        popUpTo("${NavRoutes.ConnectDevice.routeWithArgs}?deviceId=$deviceId&workoutId=$workoutId&isReconnection=true") {
                            inclusive = true
                        }
                    }
                }
            },
            navigateToVenomGoRemote = remember(navController) {
                {
                    // No popUpTo is given here, so the connect screen stays beneath the remote
                    // screen.
                    navController.navigate("${NavRoutes.VenomGoRemote.route}?imageUrl=$it")
                }
            },
            navigateToVenom2Remote = remember(navController) {
                {
                    navController.navigate("${NavRoutes.Venom2Remote.route}?imageUrl=$it") {
                        popUpTo(navController.graph.findStartDestination().id) {
                            inclusive = true
                        }
                    }
                }
            }
        )
    }
}
