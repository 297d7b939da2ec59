/*
 * Runs a foreground Android service whose work lives in an NtServiceBinder built in onCreate from
 * the base class's dependencies. A coroutine collecting the binder's _finish signal removes the
 * notification and stops the service, and onDestroy cancels that collector. Each bind hands the
 * intent's device id to the binder before returning it to the client.
 */
package com.jaldetia.valmevo.ble.device_service

import android.content.Intent
import android.os.IBinder
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.ble.device_service.binder.NtServiceBinder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class NtService : Hilt_NtService() {

    override var binder: BaseServiceBinder? = null

    private var finishJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        // Built after super.onCreate(), where the Hilt base injects the dependency fields read
        // here.
        binder = NtServiceBinder(
            analytics = analytics,
            deviceManagerFactory = deviceManagerFactory,
            userRepository = userRepository,
            workoutRepository = workoutRepository,
            exerciseRepository = exerciseRepository,
            attachmentRepository = attachmentRepository,
            favoriteRoutinesRepository = favoriteRoutinesRepository,
            pairedDeviceRepository = pairedDeviceRepository,
            completeCustomRoutineUseCase = completeCustomRoutineUseCase,
            deviceGroupRepository = deviceGroupRepository,
            resourceProvider = resourceProvider,
            devicePowerLevelRepository = devicePowerLevelRepository,
            deviceAnalytics = deviceAnalytics,
            coroutineScope = coroutineScope,
            deviceRepository = deviceRepository,
            updateUserDeviceIdsUseCase = updateUserDeviceIdsUseCase,
            updateUserDeviceGroupIdsUseCase = updateUserDeviceGroupIdsUseCase,
            scanner = scanner,
            context = applicationContext
        )

        // Launched only once the binder exists; with binder still null the safe calls would end
        // the coroutine at once and nothing would stop the service.
        finishJob = coroutineScope.launch {
            binder?._finish?.asFlow()?.collect {
                Timber.d("service destroyed triggered:" + this::class.java.simpleName)
                // Flag 1 is STOP_FOREGROUND_REMOVE, so the notification goes away with the
                // foreground state.
                stopForeground(1)
                stopSelf()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        finishJob?.cancel()
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        // A missing extra gives 0, which is still passed to initNt.
        val id = intent.getIntExtra("deviceId", 0)
        (binder as? NtServiceBinder)?.initNt(id)
        return binder as IBinder?
    }

    override fun getNotificationDescriptionString(): String {
        return resourceProvider.getString(R.string.Errors_and_OS_Notifications__foreground_notification)
    }
}
