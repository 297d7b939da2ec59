/*
 * Hosts the power-based routines screen and turns its two navigation callbacks into
 * NavHostController navigations: one to the device-disconnected destination and one to routine
 * details.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines

import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.jaldetia.valmevo.ui.routines.legacy_routines.power_based_routines_screen.PowerBasedRoutinesScreen

class RoutinesLegacyActivityMainScreenPowerBasedRoutes(
    private val navController: NavHostController,
    private val activity: RoutinesLegacyActivity,
    ) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        PowerBasedRoutinesScreen(
            onNavigateToDeviceDisconnect = { deviceMac, deviceImageUrl ->
                navController.navigate(
                    route = NavRoutes.DeviceDisconnected.route +
                            "?deviceMac=${deviceMac}&imageUrl=${deviceImageUrl}&isSingleConnection=true"
                )
            },
            onNavigateToRoutineDetails = {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                navController.navigate(NavRoutes.RoutineDetails.route)
            }
        )
    }
}
