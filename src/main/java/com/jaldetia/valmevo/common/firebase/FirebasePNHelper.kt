/*
 * Turns a Firebase Cloud Messaging message into a posted system notification that, when tapped,
 * opens a destination chosen from the message's data payload. hasPNData reports whether a message
 * has a notification block and a recognized data key. processAndSendNotification maps the first
 * matching key to an Intent from NotificationsManager and passes it, with the notification's
 * title, body and image URL, to sendNotification. sendNotification builds a general-channel
 * notification and posts it at once, or after fetching the image on an IO coroutine when an image
 * URL is present.
 */
package com.jaldetia.valmevo.common.firebase

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide

import com.google.firebase.messaging.RemoteMessage
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.utils.murmur32
import com.jaldetia.valmevo.common.utils.NotificationUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FirebasePNHelper {
    /**
     * These data-payload keys are checked before the enum keys in both hasPNData and
     * processAndSendNotification.
     */
    const val KEY_MAIN_SCREEN = "hm_mainscreen"
    const val KEY_STORE = "hm_store"

    /**
     * Returns true only when the message has a non-null notification block and the data map
     * contains the main-screen key, the store key, or a key from either key enum.
     */
    fun hasPNData(message: RemoteMessage): Boolean {
        if (message.notification == null) return false
        return when {
            message.data.containsKey(KEY_MAIN_SCREEN) -> true
            message.data.containsKey(KEY_STORE) -> true
            FirebaseCloudMessagingContentDataKeys.entries.any {
                message.data.containsKey(it.key)
            } -> true

            FirebaseCloudMessagingUrlDataKeys.entries.any {
                message.data.containsKey(it.key)
            } -> true

            else -> false
        }
    }

    fun processAndSendNotification(
        context: Context,
        message: RemoteMessage
    ) {
        if (message.notification == null) return

        // Branches are tested top to bottom, so the earliest matching key wins. For example, a
        // payload with both the store key and the URL key opens the Play intent. When no key
        // matches, the result is null.
        val intent: Intent? = when {
            message.data.containsKey(KEY_MAIN_SCREEN) ->
                NotificationsManager.homeScreenIntent(context, message.data[KEY_MAIN_SCREEN].toString())

            message.data.containsKey(KEY_STORE) ->
                NotificationsManager.googlePlayIntent(context, message.data[KEY_STORE].toString())


            message.data.containsKey(FirebaseCloudMessagingContentDataKeys.ROUTINE.key) ->
                NotificationsManager.routineItemIntent(
                    context,
                    message.data[FirebaseCloudMessagingContentDataKeys.ROUTINE.key].toString()
                )

            message.data.containsKey(FirebaseCloudMessagingContentDataKeys.NEWS.key) ->
                NotificationsManager.newsItemIntent(
                    context,
                    message.data[FirebaseCloudMessagingContentDataKeys.NEWS.key].toString()
                )

            // Numeric ids are parsed with toIntOrNull. A value of "12" yields 12, while "abc"
            // falls back to -1, which is still passed on to the intent builder.
            message.data.containsKey(FirebaseCloudMessagingContentDataKeys.FEATURED.key) ->
                NotificationsManager.featureItemIntent(
                    context,
                    message.data[FirebaseCloudMessagingContentDataKeys.FEATURED.key].toString()
                        .toIntOrNull() ?: -1
                )

            message.data.containsKey(FirebaseCloudMessagingContentDataKeys.EDUCATION.key) ->
                NotificationsManager.educationItemIntent(
                    context,
                    message.data[FirebaseCloudMessagingContentDataKeys.EDUCATION.key].toString()
                        .toIntOrNull() ?: -1
                )

            message.data.containsKey(FirebaseCloudMessagingContentDataKeys.BODY.key) ->
                NotificationsManager.bodyItemIntent(
                    context,
                    message.data[FirebaseCloudMessagingContentDataKeys.BODY.key].toString()
                        .toIntOrNull() ?: -1
                )

            message.data.containsKey(FirebaseCloudMessagingContentDataKeys.RECOMMENDATION.key) ->
                NotificationsManager.recommendationItemIntent(
                    context,
                    message.data[FirebaseCloudMessagingContentDataKeys.RECOMMENDATION.key].toString()
                        .toIntOrNull() ?: -1
                )

            message.data.containsKey(FirebaseCloudMessagingUrlDataKeys.URL.key) ->
                NotificationsManager.appWebBrowserIntent(
                    context,
                    message.data[FirebaseCloudMessagingUrlDataKeys.URL.key].toString()
                )

            // Unlike the other branches, the external browser intent is built without the context.
            message.data.containsKey(FirebaseCloudMessagingUrlDataKeys.URL_BROWSER.key) ->
                NotificationsManager.externalWebBrowserIntent(
                    message.data[FirebaseCloudMessagingUrlDataKeys.URL_BROWSER.key].toString()
                )

            else -> null
        }

        // A null intent means no handled key was present, so the message is dropped without
        // posting anything.
        if (null != intent) {
            sendNotification(
                context,
                intent,
                message.notification?.title,
                message.notification?.body,
                message.notification?.imageUrl
            )
        }
    }

    /**
     * The same builder is finished in exactly one of two paths: the image-loading coroutine or the
     * immediate run block.
     */
    private fun sendNotification(
        context: Context,
        intent: Intent,
        title: String?, body: String?,
        iconUrl: Uri?
    ) {
        // PendingIntent to make the notification interactive
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            /* context = */ context,
            /* requestCode = */ generateId(),
            /* intent = */ intent,
            /* flags = */ if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
                               else 0
        )

        // The channel id comes from the string resource of the GENERAL channel, and the
        // notification is built against that channel.
        val channelId = context.getString(NotificationUtils.ChannelId.GENERAL.value)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // When an image URL exists, posting happens asynchronously. If the image load throws,
        // return@launch exits the coroutine, so that notification is never posted, not even
        // without its large icon.
        iconUrl?.let {
            // Load the large icon off the main thread, then post the notification on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                val target = Glide.with(context)
                    .asBitmap()
                    .load(it)
                    .submit()
                // get() blocks this IO thread until Glide delivers the bitmap or fails.
                val bitmap = try {
                    target.get()
                } catch (e: Exception) {
                    return@launch
                }
                builder.setLargeIcon(bitmap)

                // The notification is built and posted on the main dispatcher. The Glide target is
                // cleared only after build() has taken the bitmap.
                withContext(Dispatchers.Main) {
                    val notification = builder.build()
                    context.getSystemService(NotificationManager::class.java)
                        ?.notify(generateId(), notification)
                    Glide.with(context).clear(target)
                }
            }


        } ?: run {
            val notification: Notification = builder.build()
            context.getSystemService(NotificationManager::class.java)
                ?.notify(generateId(), notification)
        }

    }

    // generate an id from the current time in seconds
    @OptIn(ExperimentalUnsignedTypes::class)
    private fun generateId(): Int {
        // The id is the murmur32 hash of whole seconds since the epoch, so 5_000 ms and 5_999 ms
        // both give the hash of 5. Notifications posted within the same second share an id, and
        // notify with an id already shown replaces that notification. The requestCode and the
        // notify id come from separate calls, so they can differ if the image load crosses a
        // second boundary.
        return murmur32((System.currentTimeMillis() / 1000).toULong())
    }
}
