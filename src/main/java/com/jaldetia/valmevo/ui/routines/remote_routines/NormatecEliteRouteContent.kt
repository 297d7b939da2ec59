/*
 * Shows the elite remote screen for this route, passing the nav controller through along with the
 * imageUrl argument read from the back stack entry.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.routines.remote_routines.devices.normatecelite.NormatecEliteRemoteScreen

internal class NormatecEliteRouteContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // An entry without an arguments bundle, or without this key, yields an empty URL.
        val imageUrl = backStackEntry.arguments?.getString("imageUrl") ?: ""
        NormatecEliteRemoteScreen(navController, imageUrl = imageUrl)
    }
}
