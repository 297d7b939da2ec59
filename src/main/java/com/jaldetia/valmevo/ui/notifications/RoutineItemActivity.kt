/*
 * Acts as a pass-through screen for push notification taps: it tags analytics with a
 * push-notification source, reads a routine id from the launch intent's extras and passes it to
 * RoutineItemViewModel. The view model answers through its navigation event. The observer maps
 * each RoutineItemNavigation case to an activity start, then finishes this activity. The four
 * possible destinations are entry, home, legacy routine and remote routine.
 */
package com.jaldetia.valmevo.ui.notifications

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.jaldetia.valmevo.common.ui.EventObserver
import com.jaldetia.valmevo.common.ui.LiveEvent
import com.jaldetia.valmevo.network.user_analytics.SourceComponentData
import com.jaldetia.valmevo.network.user_analytics.SourceViewData
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.ui.main.MainActivity
import com.jaldetia.valmevo.ui.notifications.RoutineItemNavigation.NavigateToEntry
import com.jaldetia.valmevo.ui.notifications.RoutineItemNavigation.NavigateToHome
import com.jaldetia.valmevo.ui.notifications.RoutineItemNavigation.NavigateToLegacyRoutine
import com.jaldetia.valmevo.ui.notifications.RoutineItemNavigation.NavigateToRemoteRoutine
import com.jaldetia.valmevo.ui.onboarding_new.EntryActivityNew
import com.jaldetia.valmevo.ui.routines.legacy_routines.RoutinesLegacyActivity
import com.jaldetia.valmevo.ui.routines.remote_routines.RoutinesRemoteActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class RoutineItemActivity : Hilt_RoutineItemActivity() {

    @Inject
    lateinit var analytics: UserAnalytics

    private val viewModel: RoutineItemViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects analytics during super.onCreate, so the field must not be read above this
        // call.
        super.onCreate(savedInstanceState)
        // Set before the routine request, so both source values are already in place when the view
        // model answers.
        analytics.setSourceComponentData(SourceComponentData.PUSH_NOTIFICATION)
        analytics.setSourceData(SourceViewData.HOME)
        subscribeToEvent(viewModel.navigation) { navigation ->
            when (navigation) {
                NavigateToEntry -> {
                    Timber.d("NOTIFICATION navigateToEntry")
                    startActivity(
                        EntryActivityNew.openActivityIntent(
                            this,
                            showOnboardingOnStart = false,
                            showSplashScreen = false
                        )
                    )
                }

                NavigateToHome -> {
                    Timber.d("NOTIFICATION navigateToHome")
                    startActivity(Intent(this, MainActivity::class.java))
                }

                is NavigateToLegacyRoutine -> {
                    Timber.d("NOTIFICATION navigateToLegacyDetails")
                    startActivity(
                        RoutinesLegacyActivity.createIntent(
                            context = this,
                            routineId = navigation.routineData.routineId,
                            deviceId = navigation.routineData.deviceId,
                            deviceGroupId = navigation.routineData.deviceGroupId,
                            deviceModelNumber = navigation.routineData.deviceType.modelNumber
                        )
                    )
                }

                is NavigateToRemoteRoutine -> {
                    Timber.d("NOTIFICATION navigateToRemote")
                    // Gets the same four fields as the legacy intent; only here is the routine id
                    // passed as workoutId.
                    startActivity(
                        RoutinesRemoteActivity.createIntent(
                            context = this,
                            workoutId = navigation.routineData.routineId,
                            deviceId = navigation.routineData.deviceId,
                            deviceGroupId = navigation.routineData.deviceGroupId,
                            deviceModelNumber = navigation.routineData.deviceType.modelNumber
                        )
                    )
                }
            }
            // Runs after every branch, so this activity closes once its target has been started.
            finish()
        }
        // Without extras no id is read and the view model is never asked, so no navigation event
        // is requested.
        val extras = this.intent.extras ?: return
        // A news push names its routine under routine_id (a string); a routine push under workoutId.
        // Bundle.getInt returns 0 when the key is absent, so a missing id reaches the view model
        // as 0.
        val routineId = extras.getString(PAYLOAD_ITEM_ID_KEY)?.toIntOrNull() ?: extras.getInt(PAYLOAD_WORKOUT_ID_KEY)
        // For routine_id "42" this receives 42; a non-numeric routine_id falls back to the
        // workoutId value.
        viewModel.handleRoutineItemRequest(routineId)
    }

    /**
     * Registers with this activity as lifecycle owner, so block runs only while the activity is
     * started and observation ends when it is destroyed.
     */
    private fun <U> subscribeToEvent(
        event: LiveEvent<U>,
        block: (U) -> Unit
    ) {
        event.observe(
            this,
            EventObserver { response -> block.invoke(response) }
        )
    }

    companion object {
        /**
         * Read with getInt, so the value must be stored as an Int; a String under this key reads
         * as 0.
         */
        const val PAYLOAD_WORKOUT_ID_KEY = "workoutId"
        /**
         * Read with getString, so an Int stored under this key yields null and the workoutId key
         * is used.
         */
        const val PAYLOAD_ITEM_ID_KEY = "routine_id"
    }
}
