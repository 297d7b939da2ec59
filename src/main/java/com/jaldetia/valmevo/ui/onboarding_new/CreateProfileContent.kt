/*
 * Connects the create-profile screen to the onboarding navigation graph. Invoking the object
 * renders CreateProfileScreen and gives it two callbacks built from the constructor's values. The
 * nav controller drives the forward step. The context and the six main-activity payloads are held
 * unchanged and are used only when the user leaves onboarding through back.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.jaldetia.valmevo.ui.onboarding_new.create_profile.CreateProfileScreen

/**
 * The payload fields are read only inside onBack. They are private vals set at construction, so
 * forwarding different values needs a new instance.
 */
class CreateProfileContent(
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
        // Pushes Welcome with no popUpTo, so CreateProfile stays on the stack beneath it.
        val onContinue = remember( navController) {
            {
                navController.navigate(
                    OnboardingNavRoutes.WelcomeScreen.buildRoute(isOnboardingComplete = false)
                )
            }
        }
        // Keyed on the context and every payload, so the remembered lambda is rebuilt whenever any
        // forwarded value changes. Leaving any of them out of the keys would let the lambda keep a
        // stale value and send it to the main activity.
        val onBack = remember(
            context,
            mainActivityNavigationScreenPayload,
            mainActivityFeatureIdPayload,
            mainActivityEducationIdPayload,
            mainActivityBodyIdPayload,
            mainActivityRecommendationIdPayload,
            mainActivityWebViewPayload
        ) {
            {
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
        
        // No back arrow here; back skips the rest of onboarding and goes straight to main with
        // the pending payloads, and completing the profile goes on to the welcome screen.
        CreateProfileScreen(
            showBackButton = false,
            onBackPressed = onBack,
            onCreateProfileSuccess = onContinue
        )
    }
}
