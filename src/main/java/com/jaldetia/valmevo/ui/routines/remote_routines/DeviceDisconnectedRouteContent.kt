/*
 * Shows the device-disconnected screen using arguments read from the back stack entry. Its back
 * action is turned into setting a shared flag rather than popping directly.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.jaldetia.valmevo.ui.routines.components.disconnect_device.DeviceDisconnectedScreen

internal class DeviceDisconnectedRouteContent(
    private val popBackStackOnResume: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val imageUrl = backStackEntry.arguments?.getString("imageUrl") ?: ""
        // The true fallback only applies when the entry has no arguments bundle. Bundle.getBoolean
        // returns false for a missing key.
        val canNavigateBackToRoutineScreen = backStackEntry
            .arguments
            ?.getBoolean("canNavigateBackToRoutineScreen")
            ?: true
        DeviceDisconnectedScreen(
            imageUrl = imageUrl,
            onBack = remember {
                {
                    popBackStackOnResume.value = true
                }
            },
            navigateBack = canNavigateBackToRoutineScreen
        )
    }
}
