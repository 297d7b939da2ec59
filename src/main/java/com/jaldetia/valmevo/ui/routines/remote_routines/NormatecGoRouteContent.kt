/*
 * Shows NormatecGoRemoteScreen from a navigation entry's imageUrl and modelNumber arguments and
 * maps its callbacks to navigation. Unlike the other remote routes, it sends
 * isSingleConnection=false and will not stack a second disconnected screen. Back only sets the
 * shared popBackStackOnResume flag, which RoutinesRemoteActivityMainScreenLaunchedEffect acts on
 * later.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecGo.NormatecGoRemoteScreen

internal class NormatecGoRouteContent(
    private val navController: NavHostController,
    private val popBackStackOnResume: MutableState<Boolean>
) {
    @Composable fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Bundle.getInt returns 0 for a missing modelNumber key. fromModelNumber receives null
        // only when the entry has no arguments bundle at all.
        NormatecGoRemoteScreen(
            imageUrl = it.arguments?.getString("imageUrl") ?: "",
            currentDeviceType = BleDeviceType.fromModelNumber(it.arguments?.getInt("modelNumber")),
            navigateToDeviceDisconnected = { deviceMac, imageUrl ->
                val currentDestinationLocal =
                    navController.currentDestination?.route
                // Don't open the disconnected screen again while it is already shown
                if (!(currentDestinationLocal?.startsWith(RoutinesRemoteActivity.NavRoutes.DeviceDisconnected.route) == true)) {
                    navController.navigate(
                        RoutinesRemoteActivity.NavRoutes.DeviceDisconnected.route + "?deviceMac=$deviceMac&imageUrl=$imageUrl&isSingleConnection=false"
                    )
                }
            },
            navigateBack = {
                popBackStackOnResume.value = true
            }
        )
    }
}
