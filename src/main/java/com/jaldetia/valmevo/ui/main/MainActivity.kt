/*
 * Hosts the main Compose screen and picks its start screen or Discover route from intent extras. A
 * routine is opened through onOpenRoutine. On Android 14 and later it checks Bluetooth permissions
 * first, parks the request in openRoutineData while the permission prompt runs, then starts the
 * remote or legacy routine activity. onStart replays a parked request once a permission is granted
 * and always clears it. The activity also keeps the routines-list filter in memory and shows an
 * onboarding reminder whenever the view model's flag is true.
 */
package com.jaldetia.valmevo.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lokalise.sdk.LokaliseContextWrapper
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.firebase.FirebaseAnalyticsService
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.ui.BasePopupBuilder
import com.jaldetia.valmevo.common.ui.EventObserver
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.common.utils.NotificationUtils
import com.jaldetia.valmevo.extensions.applyFullScreenMode
import com.jaldetia.valmevo.ui.main.featuredvideo.FeatureVideoType
import com.jaldetia.valmevo.ui.main.routines_list.filter.RoutinesFilterViewModel
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter
import com.jaldetia.valmevo.ui.onboarding_new.EntryActivityNew
import com.jaldetia.valmevo.ui.routines.components.dialogs.InfoDialog
import com.jaldetia.valmevo.ui.routines.legacy_routines.RoutinesLegacyActivity
import com.jaldetia.valmevo.ui.routines.remote_routines.RoutinesRemoteActivity
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.components.SingletonComponent
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),
    OrientationAwareActivity,
    FullScreenAwareActivity,
    OpenRoutinesNavigation {

    /**
     * Hilt entry point that lets code without injection obtain the RoutinesFilterViewModel factory
     * from the singleton component.
     */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ViewModelFactoryProvider {
        fun routinesFilterViewModelRefactorFactory(): RoutinesFilterViewModel.Factory
    }

    override var isFullScreenEnabled: Boolean = false
        set(value) {
            // The mode is applied on every assignment, even when the value is unchanged, and
            // before the field is stored.
            applyFullScreenMode(value)
            field = value
        }

    override var screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        set(value) {
            // Only a real change reaches requestedOrientation, so assigning the same value again
            // requests nothing.
            if (field != value)
                requestedOrientation = value
            field = value
        }

    @Inject
    lateinit var notificationsManager: NotificationsManager

    /**
     * Snapshot of onOpenRoutine's arguments, kept so the same routine can be opened after the
     * permission prompt returns.
     */
    private data class OpenRoutineData(
        val routineType: OpenRoutinesNavigation.RoutineType,
        val routineId: Int,
        val deviceId: Int,
        val deviceGroupId: Int,
        val deviceModelNumber: Int,
    )

    /**
     * Non-null only while a routine open waits on Bluetooth permission; it is cleared after
     * launching, or in onStart.
     */
    private var openRoutineData: OpenRoutineData? = null

    private val viewModel: MainViewModel by viewModels()
    /**
     * Held only by this activity instance and not written to the saved-state bundle, so a
     * recreated activity starts with null.
     */
    private var routinesListFilter: RoutineFilter? = null

    override fun attachBaseContext(newBase: Context) {
        // Wrapping here routes resource and string lookups of this activity through the Lokalise
        // wrapper.
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. The
     * check needs every requested permission: with SCAN granted and CONNECT denied, allowed is
     * false and the error dialog shows.
     */
    private val requestPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val allowed = permissions.values.all { it }
            if (allowed) {
                // Throws if no request was parked when the result arrives.
                val routineData = openRoutineData ?: error("openRoutineData is null after permission granted!")
                openRoutineActivity(routineData)
                openRoutineData = null
            } else {
                showBluetoothPermissionErrorDialog()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These calls run before the duplicate-launch check below, so an instance that finishes at
        // once still makes them.
        viewModel.init()

        NotificationUtils.deleteNotificationChannel(this)

        FirebaseAnalyticsService.setUserPropertyTimezone()

        // A launcher tap that creates this activity on top of an existing task closes it, so the
        // task already running comes back instead of a second main screen.
        if (!isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null &&
            intent.action.equals(Intent.ACTION_MAIN, ignoreCase = false)
        ) {
            finish()
            return
        }

        // Each start target is read only from the intent that created the activity.
        setContent {
            MainActivityContent(
                onOpenRoutine = {
                    val type = when (it) {
                        is com.jaldetia.valmevo.ui.main.OpenRoutineData.Legacy -> OpenRoutinesNavigation.RoutineType.LEGACY
                        is com.jaldetia.valmevo.ui.main.OpenRoutineData.Remote -> OpenRoutinesNavigation.RoutineType.REMOTE
                    }
                    onOpenRoutine(type, it.routineId, it.deviceId, it.deviceGroupId, it.deviceModelNumber)
                },
                onRestoreRoutinesListState = ::restoreRoutinesListState,
                onStoreRoutinesListState = ::storeRoutinesListState,
                startScreen = intent.getStringExtra(PAYLOAD_SHOW_SCREEN_ON_START),
                // A push's featured video, health advisor's video or web page opens on Discover
                // through the route a tap there takes (absent ids are -1).
                startDiscoverRoute = intent.getIntExtra(PAYLOAD_SHOW_FEATURE_ID_ON_START, -1).takeIf { it >= 0 }
                    ?.let { MainNavigation.DiscoverRoute.FeaturedVideo.withIdAndType(it, FeatureVideoType.PRO) }
                    ?: intent.getIntExtra(PAYLOAD_SHOW_EDUCATION_ID_ON_START, -1).takeIf { it >= 0 }
                        ?.let { MainNavigation.DiscoverRoute.FeaturedVideo.withIdAndType(it, FeatureVideoType.HEALTH) }
                    ?: intent.getStringExtra(PAYLOAD_SHOW_WEB_VIEW_ON_START)
                        ?.let { MainNavigation.DiscoverRoute.WebView.withUrl(URLEncoder.encode(it, StandardCharsets.UTF_8.toString())) },
            )

            // Collected with the lifecycle, so the dialog follows the view model flag only while
            // the activity is at least started.
            val isOnboardingNotPassedDialogShown = viewModel.showOnboardingDialog
                .collectAsStateWithLifecycle().value

            if (isOnboardingNotPassedDialogShown) {
                // Dismissing and the "later" button both call skipOnboardingNotPassedReminder.
                // "Start now" opens onboarding and finishes this activity.
                InfoDialog(
                    title = getString(R.string.Onboarding__onboarding_not_complete_title),
                    body = getString(R.string.Onboarding__onboarding_not_complete_description),
                    negativeButtonText = getString(R.string.Onboarding__onboarding_not_complete_later),
                    onNegativeButtonClicked = {
                        viewModel.skipOnboardingNotPassedReminder()
                    },
                    onPositiveButtonClicked = {
                        startActivity(EntryActivityNew.openActivityIntent(this, isOnboardingCompleted = false))
                        finish()
                    },
                    positiveButtonText = getString(R.string.Onboarding__onboarding_not_complete_start_now),
                    onDismissRequest = {
                        viewModel.skipOnboardingNotPassedReminder()
                    }
                )
            }

        }

        // A property initializer does not run its custom setter, so the initial orientation is
        // applied here by hand.
        requestedOrientation = screenOrientation
    }

    override fun onStart() {
        super.onStart()
        // If no permission was granted, the parked request is dropped rather than kept for the
        // next start.
        openRoutineData?.let {
            if (isRequiredForegroundServiceBluetoothPermissionGranted()) {
                onOpenRoutine(it.routineType, it.routineId, it.deviceId, it.deviceGroupId, it.deviceModelNumber)
            }
            openRoutineData = null
        }
    }

    override fun onOpenRoutine(
        routineType: OpenRoutinesNavigation.RoutineType,
        routineId: Int,
        deviceId: Int,
        deviceGroupId: Int,
        deviceModelNumber: Int,
    ) {
        val routineData = OpenRoutineData(routineType, routineId, deviceId, deviceGroupId, deviceModelNumber)
        // Below Android 14 nothing is checked and the routine opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

            if (isRequiredForegroundServiceBluetoothPermissionGranted()) {
                openRoutineActivity(routineData)
            } else {
                // Parked before launching so the result callback can find it.
                openRoutineData = routineData
                requestPermissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                )
            }
        } else { // old versions of android doesn't require this permissions
            openRoutineActivity(routineData)
        }
    }

    /**
     * Passed to the Compose content as a callback, together with restoreRoutinesListState, to keep
     * the filter while the routines list leaves composition.
     */
    private fun storeRoutinesListState(filter: RoutineFilter?) {
        routinesListFilter = filter
    }

    private fun restoreRoutinesListState(): RoutineFilter? = routinesListFilter

    private fun openRoutineActivity(routineData: OpenRoutineData) {
        // The routine type alone picks the activity; both activities get the same four ids.
        val intent = when (routineData.routineType) {
            OpenRoutinesNavigation.RoutineType.REMOTE -> RoutinesRemoteActivity.createIntent(
                applicationContext,
                routineData.routineId,
                routineData.deviceId,
                routineData.deviceGroupId,
                routineData.deviceModelNumber
            )
            OpenRoutinesNavigation.RoutineType.LEGACY -> RoutinesLegacyActivity.createIntent(
                applicationContext,
                routineData.routineId,
                routineData.deviceId,
                routineData.deviceGroupId,
                routineData.deviceModelNumber
            )
        }
        startActivity(intent)
        // Applies the slide-in-right and slide-out-left animation to this transition.
        overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
    }

    private fun subscribeToEvent(event: LiveEvent<Unit>, block: () -> Unit) {
        // Observes with this activity as lifecycle owner. EventObserver wraps block, which ignores
        // the Unit payload.
        event.observe(this, EventObserver { block() })
    }

    private fun showBluetoothPermissionErrorDialog() {
        showPopup {
            with(it) {
                setTitleResource(R.string.Connecting__bluetooth_permissions_denied_title)
                setDescriptionResource(R.string.Connecting__bluetooth_permissions_denied_description)
                setOkCaptionResource(R.string.Connecting__bluetooth_permissions_open_settings)
                doOnOk {
                    // Opens the system details page for this app's package, where the user can
                    // grant the denied permissions.
                    val settingsIntent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                    // NEW_TASK puts the settings page in its own task.
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(settingsIntent)
                }
                // Cancelling only closes the popup.
                closeOnCancel()
            }
        }
    }

    /**
     * Always false below Android 14. On 14 and later, either Bluetooth permission alone is enough,
     * while the launcher callback needs every requested one.
     */
    private fun isRequiredForegroundServiceBluetoothPermissionGranted(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                &&
                (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)

    // builds a popup over the activity content, lets the caller configure it and shows it
    private inline fun showPopup(block: (BasePopupBuilder) -> Unit) {
        // The activity's root content view anchors the popup.
        val view = findViewById<View>(android.R.id.content)!!
        // The popup is built on baseContext, the Lokalise-wrapped context set in
        // attachBaseContext.
        val builder = BasePopupBuilder(view, baseContext)
        // The caller configures the builder before show is called.
        block(builder)
        builder.show()
    }

    companion object {

        /**
         * Keys of intent extras that choose what the main screen shows when it is created.
         */
        const val PAYLOAD_SHOW_SCREEN_ON_START = "showScreenOnStart"
        const val PAYLOAD_SHOW_WEB_VIEW_ON_START = "showWebViewOnStart"
        const val PAYLOAD_SHOW_FEATURE_ID_ON_START = "showFeatureIdOnStart"
        const val PAYLOAD_SHOW_EDUCATION_ID_ON_START = "showEducationIdOnStart"
        const val PAYLOAD_SHOW_RECOMMENDATION_ID_ON_START = "showRecommendationIdOnStart"
        const val PAYLOAD_SHOW_BODY_ID_ON_START = "showBodyIdOnStart"

    }

}
