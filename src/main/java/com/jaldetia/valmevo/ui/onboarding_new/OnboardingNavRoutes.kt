/*
 * Defines the onboarding navigation route strings as a closed set of objects. Routes with
 * placeholders in braces declare query arguments, and the matching buildRoute functions fill those
 * arguments with concrete values when navigating.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import com.jaldetia.valmevo.common.service_connections.ThirdPartyService

sealed class OnboardingNavRoutes(
    val route: String,
) {
    data object EntryScreen : OnboardingNavRoutes("entry_screen")

    data object IntroScreen : OnboardingNavRoutes("intro_screen")

    /**
     * The route pattern carries the placeholder, and buildRoute fills it; for example,
     * buildRoute(true) yields welcome_screen?isOnboardingComplete=true.
     */
    data object WelcomeScreen : OnboardingNavRoutes("welcome_screen?isOnboardingComplete={isOnboardingComplete}") {
        const val IS_ONBOARDING_COMPLETE_ARG = "isOnboardingComplete"

        fun buildRoute(isOnboardingComplete: Boolean): String = "welcome_screen?$IS_ONBOARDING_COMPLETE_ARG=$isOnboardingComplete"
    }

    data object LoginScreen : OnboardingNavRoutes("login_screen?showUserVerificationDialog={showUserVerificationDialog}") {
        /**
         * Writes the argument name as literal text, so it must stay equal to the placeholder name
         * in the pattern above.
         */
        fun buildRoute(showUserVerificationDialog: Boolean): String = "login_screen?showUserVerificationDialog=$showUserVerificationDialog"
    }

    data object SignUpScreen : OnboardingNavRoutes("sign_up_screen")

    data object TermsAndConditions : OnboardingNavRoutes("terms_and_conditions_screen")

    data object ForgotPasswordScreen : OnboardingNavRoutes("forgot_password_screen")

    data object CreateProfileScreen : OnboardingNavRoutes("create_profile_screen")

    data object AccountInfoScreen : OnboardingNavRoutes("account_info_screen")

    data object FacebookLoginScreen : OnboardingNavRoutes("facebook_login_screen")

    data object ThirdPartyServiceConnect : OnboardingNavRoutes("third_party_service_connect?service={service}") {
        const val ARG_SERVICE = "service"

        /**
         * Encodes the enum constant by its name, which getThirdPartyServiceFromRoute reverses.
         */
        fun buildRoute(service: ThirdPartyService): String {
            return "third_party_service_connect?$ARG_SERVICE=${service.name}"
        }

        /**
         * Matches the exact constant name, and first throws NoSuchElementException when no
         * constant matches.
         */
        fun getThirdPartyServiceFromRoute(service: String) = ThirdPartyService.entries.first { it.name == service }
    }

    data object ResetPassword : OnboardingNavRoutes("password_reset?token={token}")

    data object ResetPasswordSent : OnboardingNavRoutes("password_reset_done")

    data object OutroScreen : OnboardingNavRoutes("outro_screen")
}
