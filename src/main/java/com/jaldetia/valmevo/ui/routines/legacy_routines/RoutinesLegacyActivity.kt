/*
 * Hosts the legacy routine flow in a Compose navigation graph inside a Hilt activity. Routine
 * details leads to device connection, which leads to either firmware update or power-based
 * routines. A device-disconnected destination takes query arguments. Firmware update and the
 * disconnected screen share the popBackStackOnResume flag: they set it, and an effect in
 * MainScreen pops one entry and clears it.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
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

/**
 * The effect is keyed on Unit, so the orientation is applied once on entering composition and
 * later changes to the argument are ignored.
 */
@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        val activity = context.findActivity()
        activity?.requestedOrientation = orientation
    }
}

/**
 * Unwraps nested ContextWrapper layers recursively; returns null when no Activity sits underneath,
 * as with an application context.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

@AndroidEntryPoint
class RoutinesLegacyActivity : Hilt_RoutinesLegacyActivity() {

    companion object {
        /**
         * Readers must use these exact extra keys; the routine id is stored under workoutId.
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
        // Remembered across recompositions; setting it to true requests exactly one back
        // navigation, handled by the effect below.
        val popBackStackOnResume = remember { mutableStateOf(false) }

        // Leave the firmware update screen once it has been cancelled
        LaunchedEffect(key1 = popBackStackOnResume.value, block = {
            if (popBackStackOnResume.value) {
                navController.popBackStack()
                // Resetting re-keys the effect with false, which does nothing, so each later true
                // causes one more pop.
                popBackStackOnResume.value = false
            }
        })


        // Captured because inside the NavHost builder lambdas this refers to the builder or
        // destination scope, not the activity.
        val activity = this


        NavHost(
            navController = navController,
            startDestination = NavRoutes.RoutineDetails.route
        ) {

            composable(NavRoutes.RoutineDetails.route) {
                RoutineDetailsScreen(
                    {
                        // A new run starts from a fresh screen state, not from the last run's end
                        activity.service.value?.onRoutineStartClick()
                        navController.navigate(NavRoutes.ConnectDevice.route)
                    },
                    activity::finishAndStopService
                )
            }

            composable(NavRoutes.ConnectDevice.route) {
                ConnectDeviceScreen(
                    {
                        navController.navigate(NavRoutes.FirmwareUpdateScreen.route)
                    },
                    navigateToPowerBasedRoutines = { _, _, _ ->
                        activity.requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR
                        navController.navigate(NavRoutes.PowerBasedRoutines.route)
                    }
                )
            }

            // Back only flags the request; the actual pop happens in MainScreen's effect.
            composable(NavRoutes.FirmwareUpdateScreen.route) {
                FirmwareUpdateScreen(
                    onBack = {
                        popBackStackOnResume.value = true
                    }
                )
            }

            composable(NavRoutes.PowerBasedRoutines.route) {
                // The helper returns destination content, invoked with this destination's animated
                // scope and back stack entry.
                RoutinesLegacyActivityMainScreenPowerBasedRoutes(navController, activity)(this, it)
            }

            // A missing isSingleConnection falls back to true; deviceMac and imageUrl appear only
            // in the pattern, so they are read as string arguments.
            composable(
                route = NavRoutes.DeviceDisconnected.routeWithArgs,
                arguments = listOf(
                    navArgument("isSingleConnection") {
                        type = NavType.BoolType
                        defaultValue = true
                    }
                )
            ) {

                RoutinesLegacyActivityMainScreenDeviceDisconnected(popBackStackOnResume = popBackStackOnResume)(this, it)
            }


        }
    }


}
