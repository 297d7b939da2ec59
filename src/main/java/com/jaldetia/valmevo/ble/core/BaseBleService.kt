/*
 * Base for the device services: Hilt fills the injected repositories, use cases and managers, and
 * the subclass supplies the binder and the notification text. A start command puts the service in
 * the foreground under a fixed notification id. A bind reads the routine's model number and its
 * workout, device and device group ids from the intent, passes them to the binder's init and
 * returns that binder.
 */
package com.jaldetia.valmevo.ble.core

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder

import androidx.core.app.ServiceCompat

import com.valmevo.ble.core.DeviceManagerProvider
import com.valmevo.ble.util.BleDeviceType
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics
import com.jaldetia.valmevo.ble.device_service.binder.BaseServiceBinder
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.data.repo.AttachmentRepository
import com.jaldetia.valmevo.data.repo.CompleteCustomRoutineUseCase
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository
import com.jaldetia.valmevo.data.repo.DevicePowerLevelRepository
import com.jaldetia.valmevo.data.repo.ExerciseRepository
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository
import com.jaldetia.valmevo.data.repo.PairedDeviceRepository
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.data.repo.WorkoutRepository
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceGroupIdsUseCase
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceIdsUseCase
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * A device service: the subclass builds its [binder] in onCreate from the injected fields. The
 * service runs in the foreground while started, and binding hands the routine from the intent
 * extras (see [BaseRoutineActivity]) to the binder.
 */
@AndroidEntryPoint
abstract class BaseBleService : Hilt_BaseBleService() {
    /**
     * Each lateinit field is filled by injection; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: UserAnalytics

    @Inject
    lateinit var deviceManagerFactory: DeviceManagerProvider

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var workoutRepository: WorkoutRepository

    @Inject
    lateinit var exerciseRepository: ExerciseRepository

    @Inject
    lateinit var attachmentRepository: AttachmentRepository

    @Inject
    lateinit var favoriteRoutinesRepository: FavoriteRoutinesRepository

    @Inject
    lateinit var pairedDeviceRepository: PairedDeviceRepository

    @Inject
    lateinit var networkConnectivityWatcher: NetworkConnectivityWatcher

    @Inject
    lateinit var completeCustomRoutineUseCase: CompleteCustomRoutineUseCase

    @Inject
    lateinit var notificationsManager: NotificationsManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var devicePowerLevelRepository: DevicePowerLevelRepository

    @Inject
    lateinit var deviceAnalytics: BleDeviceAnalytics

    @Inject
    lateinit var updateUserDeviceIdsUseCase: UpdateUserDeviceIdsUseCase

    @Inject
    lateinit var updateUserDeviceGroupIdsUseCase: UpdateUserDeviceGroupIdsUseCase

    @Inject
    lateinit var deviceGroupRepository: DeviceGroupRepository

    /**
     * When this is null, onBind skips init and returns null, which gives clients no binder to talk
     * to.
     */
    abstract var binder: BaseServiceBinder?

    /**
     * The body of the foreground notification.
     */
    abstract fun getNotificationDescriptionString(): String

    /**
     * The activity starts the service with startForegroundService, so it has to go into the
     * foreground here.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The title is always the app name; only the description varies by subclass.
        val notification = notificationsManager.getForegroundServiceNotification(
            resourceProvider.getString(R.string.app_name),
            getNotificationDescriptionString()
        )
        // ServiceCompat applies the connected-device type only on Android versions that accept a
        // type, and calls the plain startForeground on older ones.
        ServiceCompat.startForeground(
            this,
            FOREGROUND_NOTIFICATION_ID,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
        )
        // START_NOT_STICKY keeps the system from recreating the service after killing it, unless
        // start intents are still pending.
        return START_NOT_STICKY
    }

    /**
     * A missing extra reads as 0; a device id of 0 means no specific device.
     */
    override fun onBind(intent: Intent): IBinder? {
        // Only deviceId is mapped from 0 to null; a missing workout or device group id reaches
        // init as 0, and a missing model number is looked up as model 0. With ARG_DEVICE_ID set to
        // 12, init gets 12; without it, init gets null.
        binder?.init(
            deviceType = BleDeviceType.fromModelNumber(
                intent.getIntExtra(BaseRoutineActivity.ARG_MODEL_NUMBER, 0)
            ),
            workoutId = intent.getIntExtra(BaseRoutineActivity.ARG_WORKOUT_ID, 0),
            deviceId = intent.getIntExtra(BaseRoutineActivity.ARG_DEVICE_ID, 0).takeIf { it != 0 },
            deviceGroupId = intent.getIntExtra(BaseRoutineActivity.ARG_DEVICE_GROUP_ID, 0)
        )
        return binder
    }

    companion object {
        /**
         * Android rejects a foreground notification id of 0, so this must stay nonzero.
         */
        private const val FOREGROUND_NOTIFICATION_ID = 1
    }
}
