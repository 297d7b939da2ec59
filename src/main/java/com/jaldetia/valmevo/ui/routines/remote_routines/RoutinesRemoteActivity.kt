/*
 * Hosts, in one activity, a Compose navigation graph of device remote screens for a routine.
 * createIntent packs the workout, device, device group and model number into intent extras.
 * MainScreen reads deviceId and workoutId back and makes them the defaults of the start
 * destination, so the first screen opens for that device without a filled-in route. Each
 * destination gets the nav controller, a shared popBackStackOnResume state, or both, and hands
 * them to a content object that draws the screen. NavRoutes pairs each bare route with its
 * query-argument pattern.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity that uses Jetpack Compose with Navigation to host the device remote screens of a routine.
 */
@AndroidEntryPoint
class RoutinesRemoteActivity : Hilt_RoutinesRemoteActivity() {

    companion object {
        fun createIntent(
            context: Context,
            workoutId: Int,
            deviceId: Int?,
            deviceGroupId: Int?,
            deviceModelNumber: Int
        ): Intent {
            return Intent(context, RoutinesRemoteActivity::class.java).apply {
                // Keys here must match the ones MainScreen reads; a null deviceId is stored as
                // null and is read back there as the default 0.
                putExtra("workoutId", workoutId)
                putExtra("deviceId", deviceId)
                putExtra("deviceGroupId", deviceGroupId)
                // Stored under "modelNumber", not under the parameter's name.
                putExtra("modelNumber", deviceModelNumber)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ValmevoTheme {
                MainScreen()
            }
        }
    }

    @Composable
    fun MainScreen() {
        val navController = rememberNavController()
        // getIntExtra returns 0 when the extra is missing or null, so 0 becomes the start screen's
        // default id in those cases.
        val deviceIdFromIntent = intent.getIntExtra("deviceId", 0)
        val workoutIdFromIntent = intent.getIntExtra("workoutId", 0)

        // One flag shared by every remote screen; any screen setting it to true pops the current
        // destination, and the pop sets it back to false.
        val popBackStackOnResume = remember { mutableStateOf(false) }
        // The effect is keyed on the flag's value, so it is cancelled and relaunched on every
        // flip, including the first composition with false. It is given the state holder itself
        // rather than the value, so the called function can both read the flag and write it back.
        LaunchedEffect(popBackStackOnResume.value) {
            RoutinesRemoteActivityMainScreenLaunchedEffect(navController, popBackStackOnResume)
        }

        // The start destination is the unfilled pattern, so each of its arguments takes the
        // defaultValue declared below.
        NavHost(
            navController = navController,
            startDestination = NavRoutes.ConnectDevice.routeWithArgs
        ) {
            composable(
                NavRoutes.ConnectDevice.routeWithArgs,
                arguments = listOf(
                    navArgument("deviceId") {
                        type = NavType.IntType
                        // Taking the default from the intent is what routes the launch extras into
                        // the connect screen without building a concrete route string.
                        defaultValue = deviceIdFromIntent
                    },
                    navArgument("workoutId") {
                        type = NavType.IntType
                        defaultValue = workoutIdFromIntent
                    },
                    navArgument("isReconnection") {
                        type = NavType.BoolType
                        // A plain launch counts as a first connection; only a navigate call that
                        // sets isReconnection=true changes this.
                        defaultValue = false
                    }
                )
            ) {
                // The content object is built with the controller and the raw intent ids, then
                // invoked with the composable scope and the back stack entry; this screen gets no
                // access to the shared flag.
                ConnectDeviceRouteContent(navController, deviceIdFromIntent, workoutIdFromIntent)(this, it)
            }

            composable(
                NavRoutes.DeviceDisconnected.routeWithArgs,
                arguments = listOf(
                    navArgument("isSingleConnection") {
                        type = NavType.BoolType
                        defaultValue = false
                    },
                    navArgument("canNavigateBackToRoutineScreen") {
                        type = NavType.BoolType
                        defaultValue = true
                    },
                    navArgument("imageUrl") {
                        // imageUrl and deviceMac have no defaults, unlike the two booleans above.
                        type = NavType.StringType
                    },
                    navArgument("deviceMac") {
                        type = NavType.StringType
                    },
                )
            ) {
                DeviceDisconnectedRouteContent(popBackStackOnResume)(this, it)
            }

            composable(
                NavRoutes.NormatecGoRemoteRF.routeWithArgs,
                arguments = listOf(
                    navArgument("imageUrl") { type = NavType.StringType },
                    navArgument("modelNumber") { type = NavType.IntType }
                )
            ) {
                // with puts the content object in scope as a receiver, so invoke is resolved on it
                // and gets the back stack entry, while the composable's own scope stays available
                // as an implicit receiver.
                with(NormatecGoRouteContent(navController, popBackStackOnResume)) { invoke(it) }
            }

            composable(
                NavRoutes.VenomGoRemote.routeWithArgs
            ) {
                // No argument list is declared, so the imageUrl placeholder in this pattern has no
                // declared type or default in this graph.
                with(VenomGoRouteContent(navController, popBackStackOnResume)) { invoke(it) }
            }

            composable(
                NavRoutes.Venom2Remote.routeWithArgs
            ) {
                with(Venom2RouteContent(navController, popBackStackOnResume)) { invoke(it) }
            }

            composable(
                NavRoutes.HxRemote.routeWithArgs,
                arguments = listOf(
                    navArgument("imageUrl") { type = NavType.StringType },
                    navArgument("modelNumber") { type = NavType.IntType }
                )
            ) {
                with(HxRouteContent(navController, popBackStackOnResume)) { invoke(it) }
            }

            composable(
                NavRoutes.NtRemote.routeWithArgs
            ) {
                with(NtRouteContent(navController, popBackStackOnResume)) { invoke(it) }
            }

            composable(
                NavRoutes.NormatecEliteRemote.routeWithArgs
            ) {
                // This screen gets only the controller, so it cannot raise the shared pop flag.
                NormatecEliteRouteContent(navController)(this, it)
            }

            // Registered under the bare route with no declared arguments, and given only the
            // shared flag.
            composable(NavRoutes.FirmwareUpdateScreen.route) {
                FirmwareUpdateRouteContent(popBackStackOnResume)(this, it)
            }
        }
    }

    /**
     * route is the bare destination name. routeWithArgs adds query placeholders in braces, and
     * their names must match the navArgument names used when the destination is registered in
     * MainScreen.
     */
    sealed class NavRoutes(val route: String, val routeWithArgs: String = "") {
        data object ConnectDevice : NavRoutes(
            "connect_device",
            "connect_device?deviceId={deviceId}&workoutId={workoutId}&isReconnection={isReconnection}"
        )

        data object DeviceDisconnected : NavRoutes(
            "multiple_device_disconnected",
            "multiple_device_disconnected?deviceMac={deviceMac}&imageUrl={imageUrl}&isSingleConnection={isSingleConnection}&canNavigateBackToRoutineScreen={canNavigateBackToRoutineScreen}"
        )

        data object NormatecGoRemoteRF : NavRoutes(
            "normatec_go_remote_rf",
            "normatec_go_remote_rf?imageUrl={imageUrl}&modelNumber={modelNumber}"
        )

        data object VenomGoRemote : NavRoutes(
            "venom_go_remote",
            "venom_go_remote?imageUrl={imageUrl}"
        )

        data object Venom2Remote : NavRoutes(
            "venom_2_remote",
            "venom_2_remote?imageUrl={imageUrl}"
        )

        data object HxRemote : NavRoutes(
            "hx_remote",
            "hx_remote?imageUrl={imageUrl}&modelNumber={modelNumber}"
        )

        data object NormatecEliteRemote : NavRoutes(
            "normatec_elite_remote",
            "normatec_elite_remote?imageUrl={imageUrl}"
        )

        data object NtRemote : NavRoutes(
            "nt_remote",
            "nt_remote?imageUrl={imageUrl}&modelNumber={modelNumber}"
        )

        data object FirmwareUpdateScreen : NavRoutes(
            "firmware_update",
            "firmware_update?deviceId={deviceId}&deviceMac={deviceMac}&filePath={filePath}&fileHash={fileHash}&isMcu={isMcu}&isMultipleUpdate={isMultipleUpdate}"
        )
    }
}
