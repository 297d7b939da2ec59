/*
 * Shows VenomGoRemoteScreen for a navigation entry and passes it the entry's imageUrl, or an empty
 * string when that is absent. A reported disconnect opens the device-disconnected route with
 * isSingleConnection=true. The back callback does not navigate itself. It sets the shared
 * popBackStackOnResume flag, which RoutinesRemoteActivityMainScreenLaunchedEffect checks, then
 * pops the stack and clears the flag.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.venomGo.VenomGoRemoteScreen

internal class VenomGoRouteContent(
    private val navController: NavHostController,
    private val popBackStackOnResume: MutableState<Boolean>
) {
    @Composable fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        VenomGoRemoteScreen(
            navigateToDeviceDisconnected = { deviceMac, imageUrl ->
                navController.navigate(RoutinesRemoteActivity.NavRoutes.DeviceDisconnected.route + "?deviceMac=$deviceMac&imageUrl=$imageUrl&isSingleConnection=true")
            },
            navigateBack = {
                popBackStackOnResume.value = true
            },
            imageUrl = it.arguments?.getString("imageUrl") ?: "",
        )
    }
}
