/*
 * Builds its own binder type from the same injected dependencies as the other service in this
 * package, and ties the service's lifetime to that binder. A coroutine collects the binder's
 * _finish signal and tears down the foreground state and the service. onDestroy then cancels that
 * collector.
 */
package com.jaldetia.valmevo.ble.device_service

import android.app.Service
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.NormatecGoServiceBinder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class NormatecGoService : Hilt_NormatecGoService() {

    override var binder: BaseServiceBinder? = null
    /**
     * Holds the _finish collector. It is null before onCreate and is cancelled in onDestroy.
     */
    private var finishJob: Job? = null

    override fun onCreate() {
        // Injection of the inherited fields happens inside super.onCreate(), so the binder can
        // only be built after this call.
        super.onCreate()
        binder = NormatecGoServiceBinder(
            analytics,
            deviceManagerFactory,
            userRepository,
            workoutRepository,
            exerciseRepository,
            attachmentRepository,
            favoriteRoutinesRepository,
            pairedDeviceRepository,
            completeCustomRoutineUseCase,
            deviceGroupRepository,
            resourceProvider,
            devicePowerLevelRepository,
            deviceAnalytics,
            coroutineScope,
            deviceRepository,
            updateUserDeviceIdsUseCase,
            updateUserDeviceGroupIdsUseCase,
            scanner,
            applicationContext
        )
        // Stop the service once the binder signals that it is finished
        finishJob = coroutineScope.launch {
            // The block runs again for each emission. With a null binder or a null _finish,
            // collect is skipped and the coroutine simply completes.
            binder?._finish?.asFlow()?.collect {
                Timber.d("service destroyed triggered:${this@launch.javaClass.simpleName}")
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        finishJob?.cancel()
    }

    override fun getNotificationDescriptionString(): String {
        // Returns the same resource string as the Elite service, so both services show identical
        // notification text.
        return resourceProvider.getString(R.string.Errors_and_OS_Notifications__foreground_notification)
    }
}
