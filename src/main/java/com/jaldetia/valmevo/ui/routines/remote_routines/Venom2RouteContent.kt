/*
 * Shows Venom2RemoteScreen for a navigation entry. A disconnect goes to the device-disconnected
 * route with the reported MAC, the image URL and isSingleConnection=true, and it does not check
 * whether a disconnected screen is already open. Back sets popBackStackOnResume so that the main
 * screen's effect pops this entry later.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.venom2.Venom2RemoteScreen

internal class Venom2RouteContent(
    private val navController: NavHostController,
    private val popBackStackOnResume: MutableState<Boolean>
) {
    @Composable fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        Venom2RemoteScreen(
            onDeviceDisconnect = { deviceMac, imageUrl ->
                navController.navigate(RoutinesRemoteActivity.NavRoutes.DeviceDisconnected.route + "?deviceMac=$deviceMac&imageUrl=$imageUrl&isSingleConnection=true")
            },
            onBack = {
                popBackStackOnResume.value = true
            },
            imageUrl = it.arguments?.getString("imageUrl") ?: "",
        )
    }
}
