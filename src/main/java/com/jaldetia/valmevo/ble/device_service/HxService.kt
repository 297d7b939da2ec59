/*
 * Foreground service that, on creation, builds an HxServiceBinder from dependencies inherited from
 * its base class plus an injected error dialog mapper. It then collects the binder's finish flow
 * in its coroutine scope; each emission removes the foreground notification and stops the service,
 * and onDestroy cancels that collector.
 */
package com.jaldetia.valmevo.ble.device_service

import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.HxServiceBinder
import com.jaldetia.valmevo.ble.device_service.error.HxErrorDialogMapper

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class HxService : Hilt_HxService() {

    /**
     * Stays null until onCreate assigns it, so the finish collector reaches it through safe calls.
     */
    override var binder: BaseServiceBinder? = null

    @Inject
    lateinit var errorDialogMapper: HxErrorDialogMapper

    private var finishJob: Job? = null

    override fun onCreate() {
        // super.onCreate must come first, because Hilt injects fields there, so errorDialogMapper
        // and the inherited dependencies are set before the binder is built.
        super.onCreate()
        binder = HxServiceBinder(
            analytics = analytics,
            deviceManagerFactory = deviceManagerFactory,
            userRepository = userRepository,
            workoutRepository = workoutRepository,
            exerciseRepository = exerciseRepository,
            attachmentRepository = attachmentRepository,
            favoriteRoutinesRepository = favoriteRoutinesRepository,
            pairedDeviceRepository = pairedDeviceRepository,
            completeCustomRoutineUseCase = completeCustomRoutineUseCase,
            resourceProvider = resourceProvider,
            devicePowerLevelRepository = devicePowerLevelRepository,
            deviceAnalytics = deviceAnalytics,
            coroutineScope = coroutineScope,
            deviceRepository = deviceRepository,
            deviceGroupRepository = deviceGroupRepository,
            scanner = scanner,
            errorDialogMapper = errorDialogMapper,
            updateUserDeviceIdsUseCase = updateUserDeviceIdsUseCase,
            updateUserDeviceGroupIdsUseCase = updateUserDeviceGroupIdsUseCase,
            context = applicationContext
        )

        // set up exit service when done
        finishJob = coroutineScope.launch {
            // If binder or _finish is null, the chain yields null and the coroutine ends without
            // ever stopping the service.
            binder?._finish?.asFlow()?.collect {
                Timber.d("service destroyed triggered:${javaClass.simpleName}")
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling ends the collection so it cannot outlive the destroyed service.
        finishJob?.cancel()
    }

    override fun getNotificationDescriptionString(): String =
        resourceProvider.getString(R.string.Errors_and_OS_Notifications__foreground_notification)
}
