/*
 * Runs onboarding as a Compose navigation graph inside one activity. On creation it registers
 * notification channels, acts on notification extras that redirect elsewhere, reads the payloads
 * meant for MainActivity, and picks the graph's start screen from two boolean extras. Deep links
 * in later intents reach the NavHostController through a new-intent listener. The payloads pass
 * down to the entry, profile-creation and outro destinations, which can hand them to
 * navigateToMainActivity. Activity results are offered to the callback manager first; screens get
 * that manager through a composition local.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.util.Consumer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.jaldetia.valmevo.common.firebase.FirebaseCloudMessagingContentDataKeys
import com.jaldetia.valmevo.common.firebase.FirebaseCloudMessagingUrlDataKeys
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.utils.NotificationUtils
import com.jaldetia.valmevo.common.utils.NotificationUtils.ChannelId
import com.jaldetia.valmevo.common.utils.NotificationUtils.ChannelName
import com.jaldetia.valmevo.common.utils.NotificationUtils.Importance
import com.jaldetia.valmevo.ui.activitycallback.ActivityResultCallbackManager
import com.jaldetia.valmevo.ui.activitycallback.LocalActivityResultCallbackManager
import com.jaldetia.valmevo.ui.main.MainActivity
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EntryActivityNew : Hilt_EntryActivityNew() {

    /**
     * Belongs to this activity instance and is exposed to every screen through
     * LocalActivityResultCallbackManager, so results registered from Compose come back through
     * onActivityResult below.
     */
    private val callbackManager = ActivityResultCallbackManager()
    /**
     * Activity-scoped and lazily created, so it outlives configuration changes; only its
     * offlineMode flow is read here.
     */
    private val viewModel: EntryViewModel by viewModels()

    /**
     * @see LokaliseContextWrapper
     */
    override fun attachBaseContext(newBase: Context) {
        // The wrap happens before super, so the base context this activity uses for resources is
        // the Lokalise-wrapped one.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change, and before
        // any redirect may start another activity.
        createNotificationChannels()
        val intent = intent
        // The redirect runs before the launcher check below, so a notification redirect is started
        // even if this instance then finishes. The store and browser branches call finish(), but
        // onCreate still goes on to set its content.
        handleIntentRedirect(intent)

        // Read once from the launching intent; onNewIntent does not call setIntent, so later
        // intents never change these payloads or flags.
        val mainActivityPayloads = extractMainActivityPayloads(intent)
        // No extras or no key gives false.
        val showOnboardingOnStart = intent.extras?.getBoolean(ARG_SHOW_ONBOARDING_ON_START) ?: false
        // Defaults to true both when the extras are missing and when the key is missing, so a
        // plain launch shows the splash.
        val showSplashScreen = intent.extras?.getBoolean(ARG_SHOW_SPLASH_SCREEN, true) ?: true

        // A launcher tap while this activity is not the root of its task means the app's task
        // already exists, so this extra instance closes and returns before any content is set.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null && intent.action.equals(Intent.ACTION_MAIN)) {
            finish()
            return
        }

        setContent {
            ValmevoTheme {
                CompositionLocalProvider(LocalActivityResultCallbackManager provides callbackManager) {
                    val navHostController = rememberNavController()
                    // It is handed down as a lambda, so offlineMode.value is read only by the
                    // screens that call it, and only those recompose when it changes.
                    val offlineMode = viewModel.offlineMode.collectAsStateWithLifecycle()
                    // Keyed on the controller, so the listener is added once per controller and
                    // removed when the composition leaves. The new intent is matched against the
                    // deep links declared on the intro, login and reset-password destinations.
                    DisposableEffect(navHostController) {
                        val listener = Consumer<Intent> {
                            navHostController.handleDeepLink(it)
                        }
                        addOnNewIntentListener(listener)
                        onDispose { removeOnNewIntentListener(listener) }
                    }

                    OnboardingNavGraph(
                        offlineMode = { offlineMode.value },
                        navController = navHostController,
                        mainActivityNavigationScreenPayload = mainActivityPayloads.navigationScreenPayload,
                        mainActivityFeatureIdPayload = mainActivityPayloads.featureIdPayload,
                        mainActivityEducationIdPayload = mainActivityPayloads.educationIdPayload,
                        mainActivityBodyIdPayload = mainActivityPayloads.bodyIdPayload,
                        mainActivityRecommendationIdPayload = mainActivityPayloads.recommendationIdPayload,
                        mainActivityWebViewPayload = mainActivityPayloads.webViewPayload,
                        showOnboardingOnStart = showOnboardingOnStart,
                        showSplashScreen = showSplashScreen
                    )
                }
            }
        }
    }

    @Deprecated(level = DeprecationLevel.WARNING, message = "remove in later stages", replaceWith = ReplaceWith("ActivityResultContract"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The manager returns true when it consumed the result; only unconsumed results reach the
        // framework's handling.
        if (!callbackManager.onActivityResult(requestCode, resultCode, data)) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the notification redirect runs here; deep-link navigation for the same intent comes
        // from the listener registered in setContent.
        handleIntentRedirect(intent)
    }
    private fun handleIntentRedirect(intent: Intent) {
        handleNotificationsExtrasRedirect(intent)
    }

    private fun handleNotificationsExtrasRedirect(intent: Intent) {
        // An intent without extras is left alone.
        val extras = intent.extras ?: return

        // The four keys are checked in order: store, routine, news, browser. Only the first
        // non-empty one acts. With both a routine and a news value, only the routine intent
        // starts. Store and browser redirects finish this activity; routine and news leave it
        // underneath.
        val intentGooglePlay = extras.getString("hm_store")
        val intentRoutineItem = extras.getString(FirebaseCloudMessagingContentDataKeys.ROUTINE.key)
        val intentNewsItem = extras.getString(FirebaseCloudMessagingContentDataKeys.NEWS.key)
        val intentExternalWebBrowser = extras.getString(FirebaseCloudMessagingUrlDataKeys.URL_BROWSER.key)

        if (!intentGooglePlay.isNullOrEmpty()) {
            startActivity(NotificationsManager.googlePlayIntent(
                context = applicationContext,
                packageName = intentGooglePlay
            ))
            finish()
        } else if (!intentRoutineItem.isNullOrEmpty()) {
            startActivity(NotificationsManager.routineItemIntent(
                context = applicationContext,
                itemActivityIntentId = intentRoutineItem
            ))
        } else if (!intentNewsItem.isNullOrEmpty()) {
            startActivity(NotificationsManager.newsItemIntent(
                context = applicationContext,
                itemActivityIntentId = intentNewsItem
            ))
        } else if (!intentExternalWebBrowser.isNullOrEmpty()) {
            startActivity(NotificationsManager.externalWebBrowserIntent(
                url = intentExternalWebBrowser
            ))
            finish()
        }
    }

    private fun getStringAsInt(intent: Intent, key: String): Int {
        // Notification data arrives as strings: "42" gives 42, while a missing key, null extras or
        // text such as "abc" give -1.
        return intent.extras?.getString(key)?.toIntOrNull() ?: -1
    }

    /**
     * Screen and web-view values stay nullable strings; the four ID values become ints through
     * getStringAsInt.
     */
    private fun extractMainActivityPayloads(intent: Intent): MainActivityPayloads {
        return MainActivityPayloads(
            navigationScreenPayload = intent.extras?.getString("hm_mainscreen"),
            featureIdPayload = getStringAsInt(intent, FirebaseCloudMessagingContentDataKeys.FEATURED.key),

            educationIdPayload = getStringAsInt(intent, FirebaseCloudMessagingContentDataKeys.EDUCATION.key),
            bodyIdPayload = getStringAsInt(intent, FirebaseCloudMessagingContentDataKeys.BODY.key),
            recommendationIdPayload = getStringAsInt(intent, FirebaseCloudMessagingContentDataKeys.RECOMMENDATION.key),
            webViewPayload = intent.extras?.getString(FirebaseCloudMessagingUrlDataKeys.URL.key)
        )
    }

    private fun createNotificationChannels() {
        // Each pair joins a channel id to its display name. The importance check further down
        // compares only the id.
        arrayOf(
            Pair(ChannelId.GENERAL, ChannelName.GENERAL),
            Pair(ChannelId.STRAVA, ChannelName.STRAVA),
            Pair(ChannelId.GARMIN, ChannelName.GARMIN),
            Pair(ChannelId.REMOTE_ROUTINE, ChannelName.REMOTE_ROUTINE),
        ).forEach {
            NotificationUtils.createChannel(
                activity = this,
                id = it.first,
                name = it.second,
                // The foreground-service channel of remote routines is the one quiet channel.
                importance = if (it.first != ChannelId.REMOTE_ROUTINE) Importance.DEFAULT else Importance.LOW
            )
        }
    }

    /**
     * Carries the notification payloads from onCreate into the nav graph unchanged. The int fields
     * hold -1 when their key was absent or not a number.
     */
    internal data class MainActivityPayloads(
        val navigationScreenPayload: String?,
        val featureIdPayload: Int,

        val educationIdPayload: Int,
        val bodyIdPayload: Int,
        val recommendationIdPayload: Int,
        val webViewPayload: String?
    )

    companion object {
        /**
         * onCreate reads these keys and openActivityIntent writes them, so a rename must change
         * both sides.
         */
        private const val ARG_SHOW_ONBOARDING_ON_START = "showOnboardingOnStart"
        private const val ARG_SHOW_SPLASH_SCREEN = "showSplashScreen"
        /**
         * With both defaults true, the splash wins because the start-destination check tests it
         * first. For example, openActivityIntent(context) starts at EntryScreen.
         */
        fun openActivityIntent(
            context: Context,
            showOnboardingOnStart: Boolean = true,
            showSplashScreen: Boolean = true,
        ): Intent {
            return Intent(context, EntryActivityNew::class.java).apply {
                putExtra(ARG_SHOW_ONBOARDING_ON_START, showOnboardingOnStart)
                putExtra(ARG_SHOW_SPLASH_SCREEN, showSplashScreen)
            }
        }

        // Unfinished onboarding reopens at profile creation; finished goes through the splash.
        fun openActivityIntent(context: Context, isOnboardingCompleted: Boolean): Intent =
            openActivityIntent(context, showOnboardingOnStart = !isOnboardingCompleted, showSplashScreen = isOnboardingCompleted)
    }
}

/**
 * Every deep link below is declared once per host, so links built on either host match the same
 * destination.
 */
private const val FULL_HOST = "https://api.service.example"
private const val STAGING_HOST = "https://api-stage.service.example"

@Composable
internal fun OnboardingNavGraph(
    offlineMode: () -> Boolean,
    navController: NavHostController,
    mainActivityNavigationScreenPayload: String?,
    mainActivityFeatureIdPayload: Int,
    mainActivityEducationIdPayload: Int,
    mainActivityBodyIdPayload: Int,
    mainActivityRecommendationIdPayload: Int,
    mainActivityWebViewPayload : String?,
    showOnboardingOnStart: Boolean,
    showSplashScreen : Boolean
) {
    val context = LocalContext.current
    // Shared with the Facebook login graph. Setting it to true makes the effect below pop one
    // entry and reset it to false. The reset restarts the effect with false, which does nothing.
    val popBackStackOnResume = remember {
        mutableStateOf(false)
    }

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
                // The start screen depends only on the two flags. The splash goes to the entry
                // screen, which decides between main and the intro; without it, unfinished
                // onboarding goes straight to profile creation and anything else to the intro.
                showSplashScreen ->
                    OnboardingNavRoutes.EntryScreen.route
                // Reached only when showSplashScreen is false. For example,
                // openActivityIntent(context, isOnboardingCompleted = false) gives false for the
                // splash and true here, so the graph starts at profile creation.
                showOnboardingOnStart ->
                    OnboardingNavRoutes.CreateProfileScreen.route
                else -> {
                    OnboardingNavRoutes.IntroScreen.route
                }
            },
        modifier = Modifier.fillMaxSize()
    ) {
        composable(OnboardingNavRoutes.EntryScreen.route) {
            // EntryScreenContent returns a composable function type; it is called right away with
            // the destination's scope (this) and the back-stack entry (it).
            EntryScreenContent(
                navController = navController,
                context = context,
                mainActivityNavigationScreenPayload = mainActivityNavigationScreenPayload,
                mainActivityFeatureIdPayload = mainActivityFeatureIdPayload,
                mainActivityEducationIdPayload = mainActivityEducationIdPayload,
                mainActivityBodyIdPayload = mainActivityBodyIdPayload,
                mainActivityRecommendationIdPayload = mainActivityRecommendationIdPayload,
                mainActivityWebViewPayload = mainActivityWebViewPayload
            )(this, it)
        }

        composable(OnboardingNavRoutes.FacebookLoginScreen.route) {
            // Receives popBackStackOnResume so it can ask the graph to leave its screen by setting
            // the flag.
            FacebookLoginNavGraph(
                navController = navController, it, popBackStackOnResume
            )
        }

        // The token in a matching delete-user link becomes an argument of the intro back-stack
        // entry.
        composable(
            OnboardingNavRoutes.IntroScreen.route, deepLinks = listOf(
                navDeepLink { uriPattern = "$STAGING_HOST/v1/user/delete-user?token={token}" },
                navDeepLink { uriPattern = "$FULL_HOST/v1/user/delete-user?token={token}" },
            )
        ) {
            IntroDestination(
                navController = navController
            ).Content(it)
        }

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
            LoginDestination(
                offlineModeProvider = offlineMode,
                navController = navController
            ).Content(it)
        }

        composable(OnboardingNavRoutes.ForgotPasswordScreen.route) {
            // Same call pattern as the entry screen: build the content, then invoke it with scope
            // and entry.
            ForgotPasswordContent(
                navController = navController
            )(this, it)
        }

        composable(OnboardingNavRoutes.SignUpScreen.route) {
            SignUpContent(
                navController = navController
            )(this, it)
        }

        composable(OnboardingNavRoutes.TermsAndConditions.route) {
            // Gets only the graph's context, not the controller.
            TermsAndConditionsContent(context)(this, it)
        }

        composable(OnboardingNavRoutes.CreateProfileScreen.route) {
            // Gets the MainActivity payloads as the entry screen does, so either path can open
            // MainActivity with the same notification data.
            CreateProfileContent(
                navController = navController,
                context = context,
                mainActivityNavigationScreenPayload = mainActivityNavigationScreenPayload,
                mainActivityFeatureIdPayload = mainActivityFeatureIdPayload,
                mainActivityEducationIdPayload = mainActivityEducationIdPayload,
                mainActivityBodyIdPayload = mainActivityBodyIdPayload,
                mainActivityRecommendationIdPayload = mainActivityRecommendationIdPayload,
                mainActivityWebViewPayload = mainActivityWebViewPayload
            )(this, it)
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
                it,
                navController = navController
            )
        }

        composable(OnboardingNavRoutes.AccountInfoScreen.route) {
            // The only screen here that gets nothing but the controller and is not called through
            // a returned function.
            AccountSettingsScreen(
                navController = navController
            )
        }

        // Password-reset links open this screen. With a token while offline it closes at once.
        composable(
                OnboardingNavRoutes.ResetPassword.route,
                deepLinks = listOf(
                    navDeepLink { uriPattern = "$STAGING_HOST/v1/user/password-reset?token={token}" },
                    navDeepLink { uriPattern = "$FULL_HOST/v1/user/password-reset?token={token}" },
                )
            ) {
                ResetPasswordScreen(
                    it,
                    navController = navController,
                    offlineModeProvider = offlineMode
                )
        }

        composable(OnboardingNavRoutes.ResetPasswordSent.route) {
            // Gets only the controller; no token or offline flag reaches it.
            ResetPasswordSentScreen(
                navController = navController
            )
        }

        composable(OnboardingNavRoutes.ThirdPartyServiceConnect.route,
            arguments = listOf(
                navArgument("service") {
                    type = NavType.StringType
                }
            )
        ) {
            ThirdPartyServiceAuthScreen(
                it,
                navController = navController
            )
        }

        composable(OnboardingNavRoutes.OutroScreen.route) {
            // The third destination given the full payload set, after the entry and
            // profile-creation screens.
            OnboardingOutroDestination(
                context = context,
                mainActivityNavigationScreenPayload = mainActivityNavigationScreenPayload,
                mainActivityFeatureIdPayload = mainActivityFeatureIdPayload,
                mainActivityEducationIdPayload = mainActivityEducationIdPayload,
                mainActivityBodyIdPayload = mainActivityBodyIdPayload,
                mainActivityRecommendationIdPayload = mainActivityRecommendationIdPayload,
                mainActivityWebViewPayload = mainActivityWebViewPayload
            ).Content(it)
        }
    }
}

/**
 * An internal entry point for the onboarding screens. It forwards every argument unchanged to the
 * private builder below.
 */
internal fun navigateToMainActivity(
    context: Context,
    mainActivityNavigationScreenPayload: String?,
    mainActivityFeatureIdPayload: Int,
    mainActivityEducationIdPayload: Int,
    mainActivityBodyIdPayload: Int,
    mainActivityRecommendationIdPayload: Int,
    mainActivityWebViewPayload: String?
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

private fun openMainActivity(
    context: Context,
    mainActivityNavigationScreenPayload : String?,
    mainActivityFeatureIdPayload: Int,
    mainActivityEducationIdPayload: Int,
    mainActivityBodyIdPayload: Int,
    mainActivityRecommendationIdPayload: Int,
    mainActivityWebViewPayload : String?
) {
    // The ints are put as they arrive, -1 included. Null strings are put as null string extras,
    // not left out.
    val intent = Intent(context, MainActivity::class.java).apply {
        putExtra("showScreenOnStart", mainActivityNavigationScreenPayload)
        putExtra("showFeatureIdOnStart", mainActivityFeatureIdPayload)
        putExtra("showEducationIdOnStart", mainActivityEducationIdPayload)
        putExtra("showBodyIdOnStart", mainActivityBodyIdPayload)
        putExtra("showRecommendationIdOnStart", mainActivityRecommendationIdPayload)
        putExtra("showWebViewOnStart", mainActivityWebViewPayload)
        // The NEW_TASK flag allows a start from a non-activity context. CLEAR_TASK removes the
        // existing task, onboarding included, so Back from MainActivity does not return here.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
    context.startActivity(intent)
}
