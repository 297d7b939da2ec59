/*
 * Connects the Facebook login screen to onboarding navigation. Finishing goes to the outro screen,
 * and choosing to show onboarding opens profile creation. Back press never pops directly; it only
 * sets the shared popBackStackOnResumeState flag, which the owner of that state must act on.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_new.facebook_auth.FacebookLoginScreen

@Composable
fun FacebookLoginNavGraph(
    navController: NavHostController,
    navBackStackEntry: NavBackStackEntry,
    popBackStackOnResumeState: MutableState<Boolean>
) {
    FacebookLoginScreen(
        onDone = {
            navController.navigate(OnboardingNavRoutes.OutroScreen.route)
        },
        onBackPressed = {
            // only mark for popping when there is a screen to return to
            if (navController.currentBackStackEntry != null && navController.previousBackStackEntry != null) {
                popBackStackOnResumeState.value = true
            }
        },
        onShowOnboarding = {
            navController.navigate(OnboardingNavRoutes.CreateProfileScreen.route) {
                // Removing everything up to and including the entry screen means back from profile
                // creation cannot return to the entry screen or anything pushed after it.
                popUpTo(OnboardingNavRoutes.EntryScreen.route) {
                    inclusive = true
                }
            }
        }
    )
}
