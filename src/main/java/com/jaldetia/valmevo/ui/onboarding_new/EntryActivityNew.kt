package com.jaldetia.valmevo.ui.onboarding_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.core.util.Consumer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.lokalise.sdk.LokaliseContextWrapper
import com.jaldetia.valmevo.common.firebase.FirebaseCloudMessagingContentDataKeys
import com.jaldetia.valmevo.common.firebase.FirebaseCloudMessagingUrlDataKeys
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.ui.compose.ValmevoTheme
import com.jaldetia.valmevo.common.utils.NotificationUtils
import com.jaldetia.valmevo.common.utils.NotificationUtils.ChannelId
import com.jaldetia.valmevo.common.utils.NotificationUtils.ChannelName
import com.jaldetia.valmevo.ui.activitycallback.ActivityResultCallbackManager
import com.jaldetia.valmevo.ui.activitycallback.LocalActivityResultCallbackManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EntryActivityNew : Hilt_EntryActivityNew() {

    private val callbackManager = ActivityResultCallbackManager()
    private val viewModel: EntryViewModel by viewModels()

    /**
     * @see LokaliseContextWrapper
     */
    override fun attachBaseContext(newBase: Context) {
        // The wrapped context must be attached here, before any resources are read, so that every
        // string lookup goes through it.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including launches that finish straight away.
        createNotificationChannels()
        val intent = intent
        handleIntentRedirect(intent)

        val mainActivityPayloads = extractMainActivityPayloads(intent)
        val showOnboardingOnStart = intent.extras?.getBoolean(ARG_SHOW_ONBOARDING_ON_START) ?: false
        // Only intents from openActivityIntent are sure to carry both flags. Without them,
        // onboarding defaults to off and the splash to on, while openActivityIntent defaults both
        // to true.
        val showSplashScreen = intent.extras?.getBoolean(ARG_SHOW_SPLASH_SCREEN) ?: true

        // A second launcher start while this task already has a root only finishes this copy, so
        // the existing task is shown instead. The notification redirect above has already run by
        // this point.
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
                    val offlineMode = viewModel.offlineMode.collectAsStateWithLifecycle()
                    // The listener is tied to this nav controller and removed on dispose, so a
                    // recreated controller never keeps a stale one. A new intent is both
                    // deep-linked here and redirected in onNewIntent.
                    DisposableEffect(navHostController) {
                        val listener = Consumer<Intent> {
                            navHostController.handleDeepLink(it)
                        }
                        addOnNewIntentListener(listener)
                        onDispose { removeOnNewIntentListener(listener) }
                    }

                    OnboardingNavGraph(
                        offlineMode = { offlineMode.value },
                        navHostController = navHostController,
                        navigationScreenPayload = mainActivityPayloads.navigationScreenPayload,
                        featureIdPayload = mainActivityPayloads.featureIdPayload,
                        educationIdPayload = mainActivityPayloads.educationIdPayload,
                        bodyIdPayload = mainActivityPayloads.bodyIdPayload,
                        recommendationIdPayload = mainActivityPayloads.recommendationIdPayload,
                        webPagePayload = mainActivityPayloads.webViewPayload,
                        showOnboardingOnStart = showOnboardingOnStart,
                        showSplashScreen = showSplashScreen
                    )
                }
            }
        }
    }

    @Deprecated(level = DeprecationLevel.WARNING, message = "remove in later stages", replaceWith = ReplaceWith("ActivityResultContract"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The callback manager gets the result first, and the superclass sees it only when the
        // manager returns false.
        if (!callbackManager.onActivityResult(requestCode, resultCode, data)) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentRedirect(intent)
    }
    private fun handleIntentRedirect(intent: Intent) {
        handleNotificationsExtrasRedirect(intent)
    }

    private fun handleNotificationsExtrasRedirect(intent: Intent) {
        val extras = intent.extras ?: return

        val intentGooglePlay = extras.getString("hm_store")
        val intentRoutineItem = extras.getString(FirebaseCloudMessagingContentDataKeys.ROUTINE.key)
        val intentNewsItem = extras.getString(FirebaseCloudMessagingContentDataKeys.NEWS.key)
        val intentExternalWebBrowser = extras.getString(FirebaseCloudMessagingUrlDataKeys.URL_BROWSER.key)

        // Only the first non-empty key is acted on, checked in this order: store, routine, news,
        // browser. Store and browser links finish this activity. Routine and news links start
        // their screen and leave this one running.
        if (!intentGooglePlay.isNullOrEmpty()) {
            startActivity(NotificationsManager.googlePlayIntent(
                context = applicationContext,
                href = intentGooglePlay
            ))
            finish()
        } else if (!intentRoutineItem.isNullOrEmpty()) {
            startActivity(NotificationsManager.routineItemIntent(
                context = applicationContext,
                itemId = intentRoutineItem
            ))
        } else if (!intentNewsItem.isNullOrEmpty()) {
            startActivity(NotificationsManager.newsItemIntent(
                context = applicationContext,
                href = intentNewsItem
            ))
        } else if (!intentExternalWebBrowser.isNullOrEmpty()) {
            startActivity(NotificationsManager.externalWebBrowserIntent(
                href = intentExternalWebBrowser
            ))
            finish()
        }
    }

    private fun getStringAsInt(intent: Intent, key: String): Int {
        // A missing or non-numeric value becomes -1, for example "12" gives 12 and "abc" or null
        // gives -1.
        return intent.extras?.getString(key)?.toIntOrNull() ?: -1
    }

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
        arrayOf(
            Pair(ChannelId.GENERAL, ChannelName.GENERAL),
            Pair(ChannelId.STRAVA, ChannelName.STRAVA),
            Pair(ChannelId.GARMIN, ChannelName.GARMIN),
            Pair(ChannelId.REMOTE_ROUTINE, ChannelName.REMOTE_ROUTINE),
        ).forEach {
            NotificationUtils.createChannel(
                context = this,
                channelId = it.first,
                channelName = it.second,
                isImportantChannel = (it.first != ChannelId.REMOTE_ROUTINE)
            )
        }
    }

    /**
     * The id fields hold -1 when their extra is absent or not a number. The string fields are null
     * when absent.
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
        private const val ARG_SHOW_ONBOARDING_ON_START = "showOnboardingOnStart"
        private const val ARG_SHOW_SPLASH_SCREEN = "showSplashScreen"
        fun openActivityIntent(
            context: Context,
            showOnboardingOnStart: Boolean = true,
            showSplashScreen: Boolean = true,
        ): Intent {
            // Both flags are always written, so the defaults in onCreate never apply to intents
            // built here.
            return Intent(context, EntryActivityNew::class.java).apply {
                putExtra(ARG_SHOW_ONBOARDING_ON_START, showOnboardingOnStart)
                putExtra(ARG_SHOW_SPLASH_SCREEN, showSplashScreen)
            }
        }
    }
}
