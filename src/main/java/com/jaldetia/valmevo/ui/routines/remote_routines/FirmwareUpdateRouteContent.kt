/*
 * Shows the firmware-update screen. Its back action is mapped to setting the shared
 * popBackStackOnResume flag to true instead of popping directly. The remembered lambda keeps one
 * callback instance across recompositions.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.jaldetia.valmevo.ui.routines.components.firmware_update.FirmwareUpdateScreen

internal class FirmwareUpdateRouteContent(
    private val popBackStackOnResume: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        FirmwareUpdateScreen(
            onBack = remember {
                {
                    popBackStackOnResume.value = true
                }
            }
        )
    }
}
