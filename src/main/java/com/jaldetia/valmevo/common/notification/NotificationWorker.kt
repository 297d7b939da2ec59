/*
 * A WorkManager task that rebuilds a NotificationData from its input keys and hands it to
 * NotificationsManager.sendNotification. Assisted injection supplies the context and parameters,
 * and the dependency graph supplies the manager.
 */
package com.jaldetia.valmevo.common.notification

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class NotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val notificationManager: NotificationsManager
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // dataType is non-null, so a missing data type key becomes an empty string, while other
        // missing keys stay null.
        val data = NotificationData(
            dataType = inputData.getString("com.valmevo.app_notification_data_type") ?: "",
            activityIntentId = inputData.getString("com.valmevo.app_notification_activity_intent_id"),
            title = inputData.getString("com.valmevo.app_notification_title"),
            body = inputData.getString("com.valmevo.app_notification_body"),
            pack = inputData.getString("com.valmevo.app_notification_package"),
            buttonTexts = inputData.getStringArray("com.valmevo.app_notification_button_texts")
        )

        notificationManager.sendNotification(data)
        // Success is reported once sendNotification returns; an exception from it propagates out
        // of doWork instead.
        return Result.success()
    }
}
