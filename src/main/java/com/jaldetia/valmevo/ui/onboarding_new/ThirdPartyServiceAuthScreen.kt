/*
 * Resolves the service route argument to a third party service and shows its auth screen, which
 * pops the back stack when it is done.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_screens.services_auth.ThirdPartyServiceAuthScreen

@Composable
fun AnimatedContentScope.ThirdPartyServiceAuthScreen(
    navBackStackEntry: NavBackStackEntry,
    navController: NavHostController
) {
    val serviceRoute =
        navBackStackEntry.arguments?.getString("service") ?: throw IllegalArgumentException(
            "Trying to open third party service connect screen without service argument!"
        )
    // A missing argument and a string that getThirdPartyServiceFromRoute cannot map both throw
    // IllegalArgumentException with the same message, so the message does not tell the two cases
    // apart.
    val service = OnboardingNavRoutes.ThirdPartyServiceConnect.getThirdPartyServiceFromRoute(serviceRoute)
        ?: throw IllegalArgumentException("Trying to open third party service connect screen without service argument!")
    ThirdPartyServiceAuthScreen(
        service,
        { navController.popBackStack() }
    )
}
