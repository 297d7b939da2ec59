/*
 * Wraps the outro screen so that finishing it calls navigateToMainActivity with the context and
 * the six payloads fixed at construction. Nothing is read from the back-stack entry; every
 * payload, nullable strings included, is forwarded unchanged.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jaldetia.valmevo.ui.onboarding_new.outro.OnboardingOutroScreen

/**
 * Outro destination; continuing opens the main activity with the captured payloads.
 */
@Suppress("FunctionNaming", "LongParameterList")
internal class OnboardingOutroDestination(
    private val context: Context,
    private val mainActivityNavigationScreenPayload: String?,
    private val mainActivityFeatureIdPayload: Int,
    private val mainActivityEducationIdPayload: Int,
    private val mainActivityBodyIdPayload: Int,
    private val mainActivityRecommendationIdPayload: Int,
    private val mainActivityWebViewPayload: String?
) {

    @Composable
    fun Content(navBackStackEntry: NavBackStackEntry) {
        // onDone reads the constructor values captured by this instance, so a later change to
        // their source is not seen here.
        OnboardingOutroScreen(
            onDone = {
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
        )
    }
}
