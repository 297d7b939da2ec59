/*
 * Shows the device-disconnected screen for a navigation destination. Pressing back does not
 * navigate here; it only sets the shared popBackStackOnResume flag to true.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

import com.jaldetia.valmevo.ui.routines.components.disconnect_device.DeviceDisconnectedScreen

class RoutinesLegacyActivityMainScreenDeviceDisconnected(
    private val popBackStackOnResume: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing arguments bundle or a missing imageUrl argument falls back to an empty string.
        val imageUrl = backStackEntry.arguments?.getString("imageUrl") ?: ""

        DeviceDisconnectedScreen(
            imageUrl = imageUrl,
            onBack = {
                popBackStackOnResume.value = true
            }
        )
    }
}
