package com.jaldetia.valmevo.ui.onboarding_new

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.jaldetia.valmevo.ui.main.MainActivity

/**
 * Every deep link below is registered once with this host and once with STAGING_HOST, so links
 * built against either backend open the same route. A new deep link needs both entries.
 */
private const val FULL_HOST = "https://api.service.example"
private const val STAGING_HOST = "https://api-stage.service.example"

@Composable
internal fun OnboardingNavGraph(
    onLoginSuccess: () -> Boolean,
    navController: NavHostController,
    mainActivityNavigationScreenPayload: String,
    mainActivityFeatureIdPayload: Int,
    mainActivityEducationIdPayload: Int,
    mainActivityBodyIdPayload: Int,
    mainActivityRecommendationIdPayload: Int,
    mainActivityWebViewPayload : String,
    isShownBefore: Boolean,
    isUserLoggedInBefore : Boolean
) {
    val context = LocalContext.current
    // Flag shared with FacebookLoginScreen. Setting it to true requests one back-stack pop from
    // this graph instead of from the screen itself.
    val popBackStackOnResume = remember {
        mutableStateOf(false)
    }

    fun navigateToMainActivity(
        context: Context,
        mainActivityNavigationScreenPayload: String,
        mainActivityFeatureIdPayload: Int,
        mainActivityEducationIdPayload: Int,
        mainActivityBodyIdPayload: Int,
        mainActivityRecommendationIdPayload: Int,
        mainActivityWebViewPayload: String
    ) {
        openMainActivity(
            context = context,
            mainActivityNavigationScreenPayload = mainActivityNavigationScreenPayload,
            mainActivityFeatureIdPayload = mainActivityFeatureIdPayload,
            mainActivityEducationIdPayload = mainActivityEducationIdPayload,
            mainActivityBodyIdPayload = mainActivityBodyIdPayload,
            mainActivityRecommendationIdPayload = mainActivityRecommendationIdPayload,
            mainActivityWebViewPayload = mainActivityWebViewPayload
        )
    }

    // The effect is keyed on the flag's value, so it reruns whenever the flag flips. Resetting it
    // to false after the pop means each true causes exactly one pop, and a later request must set
    // it to true again.
    LaunchedEffect(popBackStackOnResume.value) {
        if (popBackStackOnResume.value) {
            navController.popBackStack()
            popBackStackOnResume.value = false
        }
    }

    NavHost(
        navController = navController,
        startDestination =
            when {
                // The start screen depends only on the two flags. Seen before but never logged in
                // goes straight to profile creation, never seen goes to the intro, and any
                // previous login goes to the entry screen whether or not the intro was shown.
                isShownBefore && !isUserLoggedInBefore ->
                    OnboardingNavRoutes.CreateProfileScreen.route
                !isShownBefore && !isUserLoggedInBefore ->
                    OnboardingNavRoutes.IntroScreen.route
                else -> {
                    OnboardingNavRoutes.EntryScreen.route
                }
            },
        modifier = Modifier.fillMaxSize()
    ) {
        composable(OnboardingNavRoutes.EntryScreen.route) {
            EntryScreen(
                navController = navController,
                context = context,
                mainActivityNavigationScreenPayload = mainActivityNavigationScreenPayload,
                mainActivityFeatureIdPayload = mainActivityFeatureIdPayload,
                mainActivityEducationIdPayload = mainActivityEducationIdPayload,
                mainActivityBodyIdPayload = mainActivityBodyIdPayload,
                mainActivityRecommendationIdPayload = mainActivityRecommendationIdPayload,
                mainActivityWebViewPayload = mainActivityWebViewPayload
            )
        }

        composable(OnboardingNavRoutes.FacebookLoginScreen.route) {
            FacebookLoginScreen(
                navController = navController, popBackStackOnResume
            )
        }

        // Account-deletion links land on the intro screen. The token is taken from the query
        // string of the link.
        composable(
            OnboardingNavRoutes.IntroScreen.route, deepLinks = listOf(
                navDeepLink { uriPattern = "$STAGING_HOST/v1/user/delete-user?token={token}" },
                navDeepLink { uriPattern = "$FULL_HOST/v1/user/delete-user?token={token}" },
            )
        ) {
            IntroScreen(
                navController = navController
            )
        }

        // Email-verification links open the login screen. Because those links carry no
        // showUserVerificationDialog value, the argument falls back to its default of false.
        composable(
            OnboardingNavRoutes.LoginScreen.route,
            arguments = listOf(
                navArgument("showUserVerificationDialog") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            ),deepLinks = listOf(
                navDeepLink { uriPattern = "$STAGING_HOST/v1/user/email-verification?token={token}" },
                navDeepLink { uriPattern = "$FULL_HOST/v1/user/email-verification?token={token}" },
            )
        ) {
            LoginScreen(
                onLoginSuccess = onLoginSuccess,
                navController = navController
            )
        }

        composable(OnboardingNavRoutes.ForgotPasswordScreen.route) {
            ForgotPasswordScreen(
                navController = navController
            )
        }

        composable(OnboardingNavRoutes.SignUpScreen.route) {
            SignUpScreen(
                navController = navController
            )
        }

        composable(OnboardingNavRoutes.TermsAndConditions.route) {
            TermsAndConditionsScreen(context)
        }

        composable(OnboardingNavRoutes.CreateProfileScreen.route) {
            CreateProfileScreen(
                navController = navController,
                context = context,
                mainActivityNavigationScreenPayload = mainActivityNavigationScreenPayload,
                mainActivityFeatureIdPayload = mainActivityFeatureIdPayload,
                mainActivityEducationIdPayload = mainActivityEducationIdPayload,
                mainActivityBodyIdPayload = mainActivityBodyIdPayload,
                mainActivityRecommendationIdPayload = mainActivityRecommendationIdPayload,
                mainActivityWebViewPayload = mainActivityWebViewPayload
            )
        }

        composable(
            OnboardingNavRoutes.WelcomeScreen.route,
            arguments = listOf(
                navArgument("isOnboardingComplete") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
        ) {
            WelcomeScreen(
                navController = navController
            )
        }

        composable(OnboardingNavRoutes.AccountInfoScreen.route) {
            AccountInfoScreen(
                navController = navController
            )
        }

        // Password-reset links open this screen. The screen receives the same onLoginSuccess
        // callback as the login screen.
        composable(
                OnboardingNavRoutes.ResetPassword.route,
                deepLinks = listOf(
                    navDeepLink { uriPattern = "$STAGING_HOST/v1/user/password-reset?token={token}" },
                    navDeepLink { uriPattern = "$FULL_HOST/v1/user/password-reset?token={token}" },
                )
            ) {
                ResetPasswordScreen(
                    onResetPasswordSuccess = onLoginSuccess,
                    navController = navController
                )
        }

        composable(OnboardingNavRoutes.ResetPasswordSent.route) {
            ResetPasswordSentScreen(
                navController = navController
            )
        }

        // "service" has no default value, so navigation to this route is expected to supply it.
        composable(OnboardingNavRoutes.ThirdPartyServiceConnect.route,
            arguments = listOf(
                navArgument("service") {
                    type = NavType.StringType
                }
            )
        ) {
            ThirdPartyServiceConnectScreen(
                navController = navController
            )
        }

        composable(OnboardingNavRoutes.OutroScreen.route) {
            OutroScreen(
                context = context,
                mainActivityNavigationScreenPayload = mainActivityNavigationScreenPayload,
                mainActivityFeatureIdPayload = mainActivityFeatureIdPayload,
                mainActivityEducationIdPayload = mainActivityEducationIdPayload,
                mainActivityBodyIdPayload = mainActivityBodyIdPayload,
                mainActivityRecommendationIdPayload = mainActivityRecommendationIdPayload,
                mainActivityWebViewPayload = mainActivityWebViewPayload
            )
        }
    }
}

private fun openMainActivity(
    context: Context,
    mainActivityNavigationScreenPayload : String,
    mainActivityFeatureIdPayload: Int,
    mainActivityEducationIdPayload: Int,
    mainActivityBodyIdPayload: Int,
    mainActivityRecommendationIdPayload: Int,
    mainActivityWebViewPayload : String
) {
    // The extra keys below are the hand-off contract with whatever reads this intent in
    // MainActivity. Renaming a key on only one side silently drops that value.
    val intent = Intent(context, MainActivity::class.java).apply {
        putExtra("showScreenOnStart", mainActivityNavigationScreenPayload)
        putExtra("showFeatureIdOnStart", mainActivityFeatureIdPayload)
        putExtra("showEducationIdOnStart", mainActivityEducationIdPayload)
        putExtra("showBodyIdOnStart", mainActivityBodyIdPayload)
        putExtra("showRecommendationIdOnStart", mainActivityRecommendationIdPayload)
        putExtra("showWebViewOnStart", mainActivityWebViewPayload)
        // CLEAR_TASK removes the onboarding screens so Back cannot return to them. It only takes
        // effect together with NEW_TASK, which also allows the start from a non-activity context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
    context.startActivity(intent)
}
