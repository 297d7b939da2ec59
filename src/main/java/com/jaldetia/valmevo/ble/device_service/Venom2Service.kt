/*
 * Runs the Venom2 device service: on creation it builds a Venom2ServiceBinder from dependencies
 * its Hilt base class supplies, then watches the binder's finish signal on the shared coroutine
 * scope and stops itself when that signal arrives. Destroying the service cancels the watcher.
 */
package com.jaldetia.valmevo.ble.device_service

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.Venom2ServiceBinder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class Venom2Service : Hilt_Venom2Service() {

    /**
     * Stays null until onCreate assigns it. The finish watcher reads it, so if it were still null
     * there, the safe-call chain would end the watcher without collecting anything.
     */
    override var binder: BaseServiceBinder? = null

    /**
     * Kept so that onDestroy can cancel the watcher.
     */
    private var finishJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        binder = Venom2ServiceBinder(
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
        // Stop the service whenever the binder signals that it is finished
        finishJob = coroutineScope.launch {
            binder?._finish?.asFlow()?.collect {
                Timber.d("service destroyed triggered:" + this.javaClass.simpleName)
                // STOP_FOREGROUND_REMOVE also removes the foreground notification before stopSelf
                // ends the service.
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling ends the collection, so a finish signal emitted after destruction no longer
        // reaches stopForeground or stopSelf.
        finishJob?.cancel()
    }

    override fun getNotificationDescriptionString(): String =
        resourceProvider.getString(R.string.Errors_and_OS_Notifications__foreground_notification)

}
