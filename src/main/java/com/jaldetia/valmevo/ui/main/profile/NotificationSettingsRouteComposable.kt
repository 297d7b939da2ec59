/*
 * Shows the notification settings screen. When it calls onNext, the back stack is popped down to
 * the profile screen, leaving Profile on top.
 */
package com.jaldetia.valmevo.ui.main.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.main.MainNavigation
import com.jaldetia.valmevo.ui.main.profile.notification_settings.NotificationSettingsScreen

class NotificationSettingsRouteComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Passing false keeps the Profile entry. If Profile is not on the back stack, popBackStack
        // removes nothing and returns false.
        NotificationSettingsScreen(onNext = {
            navController.popBackStack(
                MainNavigation.ProfileRoute.Profile.route,
                false
            )
        })
    }
}
