/*
 * Turns a notification request carried in an Intent into delayed background work.
 * scheduleNotification first has computeData copy six extras from the Intent into WorkManager
 * input Data. It then builds a one-shot request for the given worker, sets the delay in
 * milliseconds, and enqueues it as unique work keyed by the notification id. The companion
 * constants are the keys the input values are stored under.
 */
package com.jaldetia.valmevo.common.notification

import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ScheduleManager @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Because of ExistingWorkPolicy.REPLACE, scheduling again with the same notificationId
     * replaces the request that is still pending. A null id becomes the text "null" in the work
     * name, so every call with a null id shares one slot.
     */
    fun scheduleNotification(
            delay: Long,
            intent: Intent,
            notificationId: String?,
            worker: Class<out ListenableWorker?> = NotificationWorker::class.java
    ) {

        val data = computeData(intent)

        val work =
                OneTimeWorkRequest.Builder(worker)
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                        .setInputData(data)
                        .build()

        val instance = WorkManager.getInstance(context)

        instance
                .beginUniqueWork(
                        NOTIFICATION_WORK + ":" + notificationId,
                        ExistingWorkPolicy.REPLACE,
                        work
                )
                .enqueue()

        // get() blocks the calling thread until WorkManager returns the work info, and the state
        // it yields is only logged.
        Timber.d(instance.getWorkInfoById(work.id).get()?.state?.name)
    }

    /**
     * Each extra is read under its literal name, and an extra that is not present comes back as
     * null.
     */
    private fun computeData(intent: Intent): Data {
        val notificationDataType = intent.getStringExtra("EXTRA_NOTIFICATION_DATA_TYPE")
        val activityIntentId = intent.getStringExtra("EXTRA_ACTIVITY_INTENT_ID")
        val notificationTitle = intent.getStringExtra("EXTRA_NOTIFICATION_TITLE")
        val notificationBody = intent.getStringExtra("EXTRA_NOTIFICATION_BODY")
        val notificationPackage = intent.getStringExtra("EXTRA_NOTIFICATION_PACKAGE")
        val notificationButtonTexts = intent.getStringArrayExtra("EXTRA_NOTIFICATION_BUTTON_TEXTS")

        return Data.Builder()
                .putString(NOTIFICATION_DATA_TYPE, notificationDataType)
                .putString(NOTIFICATION_ACTIVITY_INTENT_ID, activityIntentId)
                .putString(NOTIFICATION_TITLE, notificationTitle)
                .putString(NOTIFICATION_BODY, notificationBody)
                .putString(NOTIFICATION_PACKAGE, notificationPackage)
                .putStringArray(
                        NOTIFICATION_BUTTON_TEXTS,
                        notificationButtonTexts ?: emptyArray<String>()
                )
                .build()
    }

    companion object {
        const val NOTIFICATION_DATA_TYPE = "com.valmevo.app_notification_data_type"
        const val NOTIFICATION_ACTIVITY_INTENT_ID =
                "com.valmevo.app_notification_activity_intent_id"
        const val NOTIFICATION_TITLE = "com.valmevo.app_notification_title"
        const val NOTIFICATION_BODY = "com.valmevo.app_notification_body"
        const val NOTIFICATION_PACKAGE = "com.valmevo.app_notification_package"
        const val NOTIFICATION_BUTTON_TEXTS = "com.valmevo.app_notification_button_texts"
        /**
         * Prefix of the unique work name: an id "42" gives "com.valmevo.app_notification_work:42".
         */
        private const val NOTIFICATION_WORK = "com.valmevo.app_notification_work"
    }
}
