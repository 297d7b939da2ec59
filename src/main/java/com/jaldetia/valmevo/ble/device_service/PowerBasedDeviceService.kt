/*
 * Runs a foreground Android service whose work lives in a PowerBasedServiceBinder, which also gets
 * a network connectivity watcher and a routine completion use case. A coroutine collecting the
 * binder's _finish signal removes the notification and stops the service, and onDestroy cancels
 * that collector.
 */
package com.jaldetia.valmevo.ble.device_service

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.PowerBasedServiceBinder
import com.jaldetia.valmevo.data.repo.CompleteRoutineUseCase
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class PowerBasedDeviceService : Hilt_PowerBasedDeviceService() {

    override var binder: BaseServiceBinder? = null

    private var finishJob: Job? = null

    /**
     * Injected by Hilt during super.onCreate(), so it is read only after that call; touching it
     * sooner throws because it is lateinit.
     */
    @Inject
    lateinit var completeRoutineUseCase: CompleteRoutineUseCase

    override fun onCreate() {
        super.onCreate()
        binder = PowerBasedServiceBinder(
            analytics = analytics,
            deviceManagerFactory = deviceManagerFactory,
            userRepository = userRepository,
            workoutRepository = workoutRepository,
            exerciseRepository = exerciseRepository,
            attachmentRepository = attachmentRepository,
            favoriteRoutinesRepository = favoriteRoutinesRepository,
            pairedDeviceRepository = pairedDeviceRepository,
            networkConnectivityWatcher = networkConnectivityWatcher,
            completeCustomRoutineUseCase = completeCustomRoutineUseCase,
            resourceProvider = resourceProvider,
            devicePowerLevelRepository = devicePowerLevelRepository,
            deviceAnalytics = deviceAnalytics,
            coroutineScope = coroutineScope,
            deviceRepository = deviceRepository,
            deviceGroupRepository = deviceGroupRepository,
            scanner = scanner,
            completeRoutineUseCase = completeRoutineUseCase,
            updateUserDeviceIdsUseCase = updateUserDeviceIdsUseCase,
            updateUserDeviceGroupIdsUseCase = updateUserDeviceGroupIdsUseCase,
            context = applicationContext
        )

        // Started after the binder is assigned; otherwise binder?. would yield null and the
        // coroutine would end without watching _finish.
        finishJob = coroutineScope.launch {
            binder?._finish?.asFlow()?.collect {
                Timber.d("service destroyed triggered:" + this::class.java.simpleName)
                // Flag 1 is STOP_FOREGROUND_REMOVE, dropping the notification before stopSelf ends
                // the service.
                stopForeground(1)
                stopSelf()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the collection so a later _finish emission no longer reaches this destroyed
        // instance.
        finishJob?.cancel()
    }

    override fun getNotificationDescriptionString(): String {
        return resourceProvider.getString(R.string.Errors_and_OS_Notifications__foreground_notification)
    }
}
