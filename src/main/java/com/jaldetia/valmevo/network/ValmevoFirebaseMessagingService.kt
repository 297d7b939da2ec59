/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed device token starts a background call to
 * the injected FirebaseService. Each incoming message is logged and then routed one of two ways.
 * Messages that FirebasePNHelper accepts are handed to it whole. Any other message is read from
 * its type, title and body data keys, then cached data tied to its type is dropped through
 * CacheService, and NotificationsManager posts a notification with four button labels.
 */
package com.jaldetia.valmevo.network

import com.google.firebase.messaging.RemoteMessage
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.firebase.FirebasePNHelper
import com.jaldetia.valmevo.common.notification.NotificationData
import com.jaldetia.valmevo.common.notification.NotificationsManager
import com.jaldetia.valmevo.common.resources.ResourceProvider
import com.jaldetia.valmevo.data.repo.CacheEntry
import com.jaldetia.valmevo.data.repo.CacheService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The annotation and the generated Hilt_ base class inject the four lateinit fields below; reading
 * one before injection throws UninitializedPropertyAccessException.
 */
@AndroidEntryPoint
class ValmevoFirebaseMessagingService : Hilt_ValmevoFirebaseMessagingService() {

    @Inject
    lateinit var firebaseService: FirebaseService
    @Inject
    lateinit var cacheService: CacheService
    @Inject
    lateinit var notificationsManager: NotificationsManager
    @Inject
    lateinit var resourceProvider: ResourceProvider

    override fun onNewToken(token: String) {
        Timber.d("Firebase device token refreshed: $token")
        // The token argument is only logged; ensureUserToken is started on a new IO scope so this
        // callback returns at once, and that scope is not kept, so nothing cancels the coroutine
        // when the service is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            firebaseService.ensureUserToken()
        }
        super.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.d("Got a message ${message.messageId}")
        Timber.d("Got a message ${message.data}")
        Timber.d("Got a message ${message.from}")
        Timber.d("Got a message ${message.notification}")
        Timber.d("Got a message ${message}")
        // Each data pair is logged on its own line, with key and value wrapped in backticks.
        message.data.forEach { (key, value) ->
            Timber.d("  `${key}`: `${value}`")
        }
        // This check comes first, so a message accepted by hasPNData never reaches the type, title
        // and body path, even if it also carries those keys.
        if (FirebasePNHelper.hasPNData(message)) {
            Timber.d("Got a message processAndSendNotification")
            FirebasePNHelper.processAndSendNotification(this, message)
        } else {
            // Messages missing type, title or body are ignored
            run {
                // return@run leaves only the run block, so super.onMessageReceived still runs. For
                // example, data holding type and title but no body clears no cache and posts
                // nothing, because clearing happens later in this block.
                val type: String = message.data[TYPE_TAG] ?: return@run
                val title: String = message.data[TITLE_TAG] ?: return@run
                val body: String = message.data[BODY_TAG] ?: return@run
                // An unrecognised type gives null. No cache is cleared and activityIntentId stays null,
                // but the notification is still sent with the raw type string.
                val firebaseMessageType = FirebaseMessageType.getByName(type)
                // The cache is cleared before the notification is posted, so the caches are
                // already dropped by the time the notification is sent.
                if (firebaseMessageType != null) {
                    clearCacheForType(firebaseMessageType)
                }
                Timber.d("Got a message sendNotification")
                notificationsManager.sendNotification(
                    NotificationData(
                        dataType = type,
                        activityIntentId = when (firebaseMessageType) {
                            // routine_id is read only for these four types; EMPTY_NOTIFICATION and
                            // unknown types always get a null activityIntentId. A missing routine_id key
                            // also yields null.
                            FirebaseMessageType.SCHEDULED_STEPS,
                            FirebaseMessageType.AD_HOC_ACTIVITY,
                            FirebaseMessageType.AD_HOC_ROUTINE,
                            FirebaseMessageType.AD_HOC_NEWS -> message.data["routine_id"]
                            else -> null
                        },
                        title = title,
                        body = body,
                        pack = packageName,
                        buttonTexts = arrayOf(
                            resourceProvider.getString(R.string.Errors_and_OS_Notifications__start_now),
                            resourceProvider.getString(R.string.Errors_and_OS_Notifications__remind_me_in_15_min),
                            resourceProvider.getString(R.string.Errors_and_OS_Notifications__remind_me_in_30_min),
                            resourceProvider.getString(R.string.Errors_and_OS_Notifications__remind_me_in_60_min)
                        )
                    )
                )
            }
        }
        // Reached for every message, whichever branch ran or was skipped.
        super.onMessageReceived(message)
    }

    /**
     * SCHEDULED_STEPS and EMPTY_NOTIFICATION clear nothing, and AD_HOC_NEWS drops only NEWS.
     * AD_HOC_ROUTINE drops the widest set, thirteen entries, which includes the three that
     * AD_HOC_ACTIVITY drops.
     */
    private fun clearCacheForType(type: FirebaseMessageType) {
        when (type) {
            FirebaseMessageType.SCHEDULED_STEPS -> {}
            FirebaseMessageType.AD_HOC_ACTIVITY -> {
                cacheService.forget(CacheEntry.GENERAL_RECOMMENDATIONS)
                cacheService.forget(CacheEntry.USER_SPECIFIC_RECOMMENDATIONS)
                cacheService.forget(CacheEntry.RECOMMENDED_ROUTINES)
            }
            FirebaseMessageType.AD_HOC_ROUTINE -> {
                cacheService.forget(CacheEntry.GENERAL_RECOMMENDATIONS)
                cacheService.forget(CacheEntry.USER_SPECIFIC_RECOMMENDATIONS)
                cacheService.forget(CacheEntry.RECOMMENDED_ROUTINES)
                cacheService.forget(CacheEntry.EXERCISES)
                cacheService.forget(CacheEntry.DEVICE_POWER_LEVELS)
                cacheService.forget(CacheEntry.DEVICES)
                cacheService.forget(CacheEntry.ATTACHMENTS)
                cacheService.forget(CacheEntry.MUSCLE_GROUPS)
                cacheService.forget(CacheEntry.MUSCLES)
                cacheService.forget(CacheEntry.SPORTS)
                cacheService.forget(CacheEntry.ROUTINE_TYPES)
                cacheService.forget(CacheEntry.ACTIVITY_TYPES)
                cacheService.forget(CacheEntry.WORKOUTS)
            }
            FirebaseMessageType.AD_HOC_NEWS -> {
                cacheService.forget(CacheEntry.NEWS)
            }
            FirebaseMessageType.EMPTY_NOTIFICATION -> {}
        }
    }

    /**
     * These are exact keys looked up in RemoteMessage.data, so a key with other casing is not
     * found and the message is skipped.
     */
    companion object {
        const val TYPE_TAG = "type"
        const val TITLE_TAG = "title"
        const val BODY_TAG = "body"
    }
}
