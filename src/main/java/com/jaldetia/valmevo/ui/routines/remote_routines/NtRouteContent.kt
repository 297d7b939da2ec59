/*
 * Shows NtRemoteScreen and maps its callbacks to navigation. Its disconnect callback carries a
 * third value, canNavigateBackToRoutineScreen, which is passed on as an extra query argument next
 * to isSingleConnection=true. Back only sets the shared popBackStackOnResume flag, and
 * RoutinesRemoteActivityMainScreenLaunchedEffect later pops the stack and resets the flag to
 * false.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatec.NtRemoteScreen

internal class NtRouteContent(
    private val navController: NavHostController,
    private val popBackStackOnResume: MutableState<Boolean>
) {
    @Composable fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // imageUrl falls back to an empty string when it is absent.
        NtRemoteScreen(
            navigateToDeviceDisconnected = { deviceMac, imageUrl, canNavigateBackToRoutineScreen ->
                navController.navigate(
                    RoutinesRemoteActivity.NavRoutes.DeviceDisconnected.route + "?deviceMac=$deviceMac&imageUrl=$imageUrl&isSingleConnection=true&canNavigateBackToRoutineScreen=$canNavigateBackToRoutineScreen"
                )
            },
            navigateBack = {
                popBackStackOnResume.value = true
            },
            imageUrl = it.arguments?.getString("imageUrl") ?: ""
        )
    }
}
