/*
 * Wraps the entry screen for the onboarding graph and turns its two choices into navigation.
 * Getting started moves into the intro flow. Continuing hands off to the main activity with the
 * payloads given at construction. Each callback is remembered against the values it captures, so
 * EntryScreen gets the same lambda instances across recompositions until one of those values
 * changes.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_new.entry.EntryScreen

/**
 * Content wrapper for Entry Screen
 */
class EntryScreenContent(
    private val navController: NavHostController,
    private val context: Context,
    private val mainActivityNavigationScreenPayload: String?,
    private val mainActivityFeatureIdPayload: Int,
    private val mainActivityEducationIdPayload: Int,
    private val mainActivityBodyIdPayload: Int,
    private val mainActivityRecommendationIdPayload: Int,
    private val mainActivityWebViewPayload: String?
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val onGetStarted = remember( navController) {
            {
                // Popping EntryScreen inclusively removes it from the back stack, so back from the
                // intro does not return here. Setting saveState to false discards the state of the
                // popped entries, so a later visit starts fresh.
                navController.navigate(OnboardingNavRoutes.IntroScreen.route) {
                    popUpTo(OnboardingNavRoutes.EntryScreen.route) {
                        inclusive = true
                        saveState = false
                    }
                }
            }
        }
        
        val onContinueToMain = remember(
            context,
            mainActivityNavigationScreenPayload,
            mainActivityFeatureIdPayload,
            mainActivityEducationIdPayload,
            mainActivityBodyIdPayload,
            mainActivityRecommendationIdPayload,
            mainActivityWebViewPayload
        ) {
            {
                // The arguments are passed in the same order as in the create-profile wrapper's
                // back handler, so both exits forward the same payloads.
                navigateToMainActivity(
                    context,
                    mainActivityNavigationScreenPayload,
                    mainActivityFeatureIdPayload,
                    mainActivityEducationIdPayload,
                    mainActivityBodyIdPayload,
                    mainActivityRecommendationIdPayload,
                    mainActivityWebViewPayload
                )
            }
        }
        
        EntryScreen(
            navigateToIntro = onGetStarted,
            navigateToHome = onContinueToMain
        )
    }
}
