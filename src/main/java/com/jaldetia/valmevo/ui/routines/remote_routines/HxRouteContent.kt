/*
 * Shows HxRemoteScreen for one navigation entry and turns its callbacks into navigation. A
 * disconnect opens the device-disconnected route with isSingleConnection=true. Back does not
 * navigate. It only sets the shared popBackStackOnResume flag, which
 * RoutinesRemoteActivityMainScreenLaunchedEffect later acts on by popping the stack and clearing
 * the flag.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.hx.HxRemoteScreen

internal class HxRouteContent(
    private val navController: NavHostController,
    private val popBackStackOnResume: MutableState<Boolean>
) {
    @Composable fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // If the entry has no arguments or no imageUrl key, the screen gets an empty string.
        HxRemoteScreen(
            imageUrl = it.arguments?.getString("imageUrl") ?: "",
            onDeviceDisconnect = { deviceMac, imageUrl ->
                navController.navigate(
                    RoutinesRemoteActivity.NavRoutes.DeviceDisconnected.route + "?deviceMac=$deviceMac&imageUrl=$imageUrl&isSingleConnection=true"
                )
            },
            onBack = {
                popBackStackOnResume.value = true
            }
        )
    }
}
