package com.jaldetia.valmevo.ui.routines.legacy_routines

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.ui.routines.components.connect_device.ConnectDeviceScreen
import com.jaldetia.valmevo.ui.routines.components.firmware_update.FirmwareUpdateScreen
import com.jaldetia.valmevo.ui.routines.legacy_routines.routine_details_screen.RoutineDetailsScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RoutinesLegacyActivity : Hilt_RoutinesLegacyActivity() {

    companion object {
        /**
         * Nullable device ids use the Serializable overload of putExtra, so a null is stored under
         * its key rather than left out. The routine id goes under "workoutId", not "routineId".
         */
        fun createIntent(
            context: Context,
            routineId: Int,
            deviceId: Int?,
            deviceGroupId: Int?,
            deviceModelNumber: Int
        ): Intent =
            Intent(context, RoutinesLegacyActivity::class.java).apply {
                putExtra("workoutId", routineId)
                putExtra("deviceId", deviceId)
                putExtra("deviceGroupId", deviceGroupId)
                putExtra("modelNumber", deviceModelNumber)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent { ValmevoTheme { MainScreen() } }
    }


    @Composable
    fun MainScreen() {
        val navController = rememberNavController()
        // Set by the firmware cancel and by the disconnected screen. The pop runs in the effect,
        // not in their click handlers.
        val popBackStackOnResume = remember { mutableStateOf(false) }

        // Leave the firmware update screen once it has been cancelled
        LaunchedEffect(key1 = popBackStackOnResume.value, block = {
            if (popBackStackOnResume.value) {
                navController.popBackStack()
                // Resetting lets a later true start the effect again. The restart caused by false
                // does nothing.
                popBackStackOnResume.value = false
            }
        })


        // MainScreen is a member of the activity, so this is the activity the nav lambdas use.
        val activity = this


        NavHost(
            navController = navController,
            startDestination = NavRoutes.RoutineDetails.route
        ) {

            composable(NavRoutes.RoutineDetails.route) {
                RoutineDetailsScreen(
                    {
                        navController.navigate(NavRoutes.ConnectDevice.route)
                    },
                    activity::finishAndStopService
                )
            }

            composable(NavRoutes.ConnectDevice.route) {
                // After a connection, orientation follows the sensor before power-based routines
                // open. The callback's three arguments are ignored.
                ConnectDeviceScreen(
                    {
                        navController.navigate(NavRoutes.FirmwareUpdateScreen.route)
                    },
                    callback = { _, _, _ ->
                        activity.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR
                        navController.navigate(NavRoutes.PowerBasedRoutines.route)
                    }
                )
            }

            composable(NavRoutes.FirmwareUpdateScreen.route) {
                FirmwareUpdateScreen(
                    cancelOnClick = {
                        popBackStackOnResume.value = true
                    }
                )
            }

            composable(NavRoutes.PowerBasedRoutines.route) {
                RoutinesLegacyActivityPowerBasedContent(navController, activity)
            }

            composable(
                route = NavRoutes.DeviceDisconnected.routeWithArgs,
                arguments = listOf(
                    navArgument("isSingleConnection") {
                        type = NavType.BoolType
                        // When the route carries no argument, a single connection is assumed.
                        defaultValue = true
                    }
                )
            ) {

                RoutinesLegacyActivityDeviceDisconnectedContent(popBackStackOnResume = popBackStackOnResume)
            }


        }
    }


}
