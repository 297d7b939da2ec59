/*
 * Builds a binder in onCreate from the fields that the generated Hilt base class injects, then
 * launches a coroutine in coroutineScope that waits on the binder's _finish signal. When the
 * signal comes, the coroutine removes the foreground notification and stops the service. onDestroy
 * cancels that coroutine.
 */
package com.jaldetia.valmevo.ble.device_service

import android.app.Service
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.NormatecEliteServiceBinder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class NormatecEliteService : Hilt_NormatecEliteService() {

    override var binder: BaseServiceBinder? = null
    /**
     * Set by onCreate and cancelled in onDestroy so that the collector does not outlive the
     * service; it stays null if onCreate never ran.
     */
    private var finishJob: Job? = null

    override fun onCreate() {
        // Hilt injects the inherited fields during super.onCreate(), so this call must come before
        // the binder constructor reads them.
        super.onCreate()
        binder = NormatecEliteServiceBinder(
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
            // Every value emitted on _finish runs the stop sequence. Because of the safe calls, a
            // null binder or a null _finish ends the coroutine without stopping anything.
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
        return resourceProvider.getString(R.string.Errors_and_OS_Notifications__foreground_notification)
    }
}
