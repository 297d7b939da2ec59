/*
 * Builds and posts the app's notifications from incoming message data, and handles the button
 * actions that come back from them. sendNotification reads the message type and picks a builder.
 * Routine-like messages go to sendCustom, which builds an expanded layout with four buttons: one
 * opens the item, and three send broadcasts carrying the original data. News and empty messages go
 * to sendDefault, a plain big-text notification. onNotificationReceived takes intents with those
 * button actions, hands snoozes to ScheduleManager with a delay and cancels the shown
 * notification, matched by the numeric activity id that also served as its notification id.
 */
package com.jaldetia.valmevo.common.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.jaldetia.valmevo.R
import com.jaldetia.valmevo.common.utils.murmur32
import com.jaldetia.valmevo.common.utils.NotificationUtils
import com.jaldetia.valmevo.network.FirebaseMessageType
import com.jaldetia.valmevo.ui.main.MainActivity
import com.jaldetia.valmevo.ui.main.MainActivityScreenNavigationKeys
import com.jaldetia.valmevo.ui.notifications.RoutineItemActivity
import com.jaldetia.valmevo.ui.onboarding_new.EntryActivityNew
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Hilt keeps one instance, so the permission-check flag below is shared by every caller until
 * reset is called.
 */
@Singleton
class NotificationsManager @Inject constructor(@ApplicationContext private val context: Context, private val scheduleManager: ScheduleManager) {

    /**
     * Fetched on first use; only the pre-Tiramisu branch of areNotificationsEnabled and
     * isNotificationChannelEnabled read it.
     */
    private val notificationsManager by lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Starts true, so the first call to canCheckForNotificationPermission after creation or reset
     * returns true.
     */
    private var checkForNotificationPermission = true

    fun reset() {
        checkForNotificationPermission = true
    }

    // Returns true only once until the next reset.
    fun canCheckForNotificationPermission(): Boolean {
        return if (checkForNotificationPermission) {
            checkForNotificationPermission = false
            true
        } else {
            false
        }
    }

    fun sendNotification(
        notificationData: NotificationData
    ) {
        // An unknown type makes getByName return null, and nothing is posted.
        when (FirebaseMessageType.getByName(notificationData.dataType)) {
            FirebaseMessageType.SCHEDULED_STEPS,
            FirebaseMessageType.AD_HOC_ACTIVITY,
            FirebaseMessageType.AD_HOC_ROUTINE -> {
                // Routine-like messages without an activity id are dropped, while news and empty
                // messages below are posted even with a null id.
                notificationData.activityIntentId?.let {
                    sendCustom(
                        type = notificationData.dataType,
                        activityIntentId = it,
                        title = notificationData.title,
                        body = notificationData.body,
                        packageName = notificationData.pack ?: context.packageName,
                        buttonTexts = notificationData.buttonTexts
                    )
                }
            }

            FirebaseMessageType.AD_HOC_NEWS,
            FirebaseMessageType.EMPTY_NOTIFICATION -> {
                sendDefault(
                    notificationData.dataType,
                    notificationData.activityIntentId,
                    notificationData.title,
                    notificationData.body
                )
            }

            null -> {}
        }
    }

    /**
     * The input changes only once per second, so two calls within the same second pass the same
     * value to murmur32.
     */
    private fun generateId(): Int {
        return murmur32((System.currentTimeMillis() / 1000).toULong())
    }

    /**
     * Tapping this notification brings the app forward the way the launcher would. Request code 0
     * means repeated calls share one PendingIntent.
     */
    fun getForegroundServiceNotification(title: String, body: String): Notification {
        val notificationIntent = Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is set
        // there; older versions get no flags.
        val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }

        val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, pendingIntentFlag)

        // setOnlyAlertOnce keeps updates to a running service notification silent, and
        // FOREGROUND_SERVICE_IMMEDIATE shows it at once instead of letting the system defer it.
        return NotificationCompat.Builder(context, context.getString(NotificationUtils.ChannelId.REMOTE_ROUTINE.value))
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentIntent(pendingIntent)
            .setVibrate(null)
            .setOnlyAlertOnce(true)
            .setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
            .build()
    }

    fun areNotificationsEnabled(): Boolean {
        // From Tiramisu, posting needs the POST_NOTIFICATIONS runtime permission, so the grant is
        // checked; before that the app-level setting is read.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            notificationsManager.areNotificationsEnabled()
        }
    }

    fun isNotificationChannelEnabled(channelId: NotificationUtils.ChannelId): Boolean {
        // A channel that was never created gives null and counts as disabled; isEnabled comes from
        // NotificationUtils, brought into scope by with.
        val channel = notificationsManager.getNotificationChannel(context.getString(channelId.value))
        return channel?.run { with(NotificationUtils) { isEnabled } } ?: false
    }

    private fun sendDefault(
        type: String,
        activityIntentId: String?,
        title: String?,
        body: String?
    ) {
        // Null for news without an id or for an unknown type; then no content intent is set on the
        // notification.
        val targetIntent = intentFromMessageWithTaskBuilder(type, activityIntentId)
        val channelIdString = context.getString(channelIdFromType(type))
        val stackBuilder = TaskStackBuilder.create(context)
        // Puts the manifest parents of the target before it, so Back from the opened screen walks
        // through them.
        targetIntent?.let { stackBuilder.addNextIntentWithParentStack(it) }

        // A numeric activity id is reused as the notification id, so a repeat for the same item
        // replaces the one already shown; it also keys the content intent, so each notification
        // opens its own item.
        val notificationId = activityIntentId?.toIntOrNull() ?: generateId()
        // For example id "42" gives notification id and request code 42, while "abc" falls back to
        // generateId; FLAG_UPDATE_CURRENT replaces the extras of an earlier PendingIntent with the
        // same key.
        val pendingIntent = if (targetIntent != null) stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) else null

        val notification = NotificationCompat.Builder(context, channelIdString)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        NotificationManagerCompat.from(context).apply {
            notify(notificationId, notification)
        }
    }

    /**
     * The activity id must be a decimal Int: toInt throws on anything else, and nothing is posted.
     */
    private fun sendCustom(
        type: String,
        activityIntentId: String,
        title: String?,
        body: String?,
        packageName: String,
        buttonTexts: Array<String>?
    ) {
        val targetIntent = intentFromMessageWithTaskBuilder(type, activityIntentId)
        val channelIdString = context.getString(channelIdFromType(type))
        val remoteView = RemoteViews(context.packageName, R.layout.notification_expanded)
        val notificationId = activityIntentId.toInt()

        title?.let {
            remoteView.setTextViewText(R.id.expandedTitle, it)
        }
        body?.let {
            remoteView.setTextViewText(R.id.expandedSubtitle, it)
        }
        // A null array leaves all four buttons without text, but a non-null array needs at least
        // four entries or get throws.
        remoteView.setTextViewText(R.id.expandedButton1, buttonTexts?.get(0))
        remoteView.setTextViewText(R.id.expandedButton2, buttonTexts?.get(1))
        remoteView.setTextViewText(R.id.expandedButton3, buttonTexts?.get(2))
        remoteView.setTextViewText(R.id.expandedButton4, buttonTexts?.get(3))

        // MainActivity sits below the item, so Back from the item returns to the main screen. For
        // the three types that reach here, the target is always a RoutineItemActivity intent.
        var stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(Intent(context, MainActivity::class.java))
        stackBuilder.addNextIntentWithParentStack(targetIntent)

        // Keyed by the notification id, so each notification keeps its own routine.
        var pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The first button opens the same stack as tapping the notification body.
        remoteView.setOnClickPendingIntent(R.id.expandedButton1, pendingIntent)

        // Each snooze intent carries the full original message via fillIntent, so whatever handles
        // it has everything the notification was built from.
        val minute15Intent = Intent(context, NotificationBroadcastReceiver::class.java).apply {
            action = MINUTE_15_ACTION
            fillIntent(this, type, activityIntentId, title, body, packageName, buttonTexts)
        }
        // All three snooze intents use the notification id as request code but differ in action,
        // so they count as distinct PendingIntents. FLAG_CANCEL_CURRENT replaces any older one
        // with the same key, so its extras are current.
        remoteView.setOnClickPendingIntent(R.id.expandedButton2, notificationId.toPendingGetBroadcast(minute15Intent))

        val minute30Intent = Intent(context, NotificationBroadcastReceiver::class.java).apply {
            action = MINUTE_30_ACTION
            fillIntent(this, type, activityIntentId, title, body, packageName, buttonTexts)
        }
        remoteView.setOnClickPendingIntent(R.id.expandedButton3, notificationId.toPendingGetBroadcast(minute30Intent))

        val minute60Intent = Intent(context, NotificationBroadcastReceiver::class.java).apply {
            action = MINUTE_60_ACTION
            fillIntent(this, type, activityIntentId, title, body, packageName, buttonTexts)
        }
        remoteView.setOnClickPendingIntent(R.id.expandedButton4, notificationId.toPendingGetBroadcast(minute60Intent))

        // DecoratedCustomViewStyle keeps the system header around the custom layout. Collapsed,
        // the title and body show; expanded, the layout replaces them.
        val notification = NotificationCompat.Builder(context, channelIdString)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentTitle(title)
            .setContentText(body)
            .setCustomBigContentView(remoteView)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        NotificationManagerCompat.from(context).apply {
            notify(notificationId, notification)

        }
    }

    /**
     * For example AD_HOC_ROUTINE with "17" gives a RoutineItemActivity intent with workoutId 17,
     * while AD_HOC_NEWS without an id gives null.
     */
    private fun intentFromMessageWithTaskBuilder(
        type: String,
        activityId: String?
    ): Intent? {
        return when (FirebaseMessageType.getByName(type)) {
            FirebaseMessageType.SCHEDULED_STEPS,
            FirebaseMessageType.AD_HOC_ACTIVITY,
            FirebaseMessageType.AD_HOC_ROUTINE -> {
                activityId?.let {
                    routineItemIntent(context, it)
                }
            }

            FirebaseMessageType.AD_HOC_NEWS -> {
                activityId?.let {
                    newsItemIntent(context, it)
                }
            }

            FirebaseMessageType.EMPTY_NOTIFICATION -> {
                // Opens the entry screen as a new task, clearing whatever task the app had.
                Intent(context, EntryActivityNew::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }

            null -> null
        }
    }

    private fun Int.toPendingGetBroadcast(intent: Intent): PendingIntent? =
        PendingIntent.getBroadcast(context, this, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /**
     * Returns a string resource id that callers resolve with getString. SCHEDULED_STEPS and
     * AD_HOC_ACTIVITY use the STRAVA channel, and every other type, including unknown ones, uses
     * GENERAL.
     */
    private fun channelIdFromType(typeStr: String): Int {
        return when (FirebaseMessageType.getByName(typeStr)) {
            FirebaseMessageType.SCHEDULED_STEPS,
            FirebaseMessageType.AD_HOC_ACTIVITY -> NotificationUtils.ChannelId.STRAVA.value

            else -> NotificationUtils.ChannelId.GENERAL.value
        }
    }

    /**
     * The snooze branches pass the delay in milliseconds (15 minutes is 900000) along with the
     * received intent and its id. Any other action skips straight to cancelling.
     */
    fun onNotificationReceived(intent: Intent) {
        val activityIntentId = intent.getStringExtra(EXTRA_ACTIVITY_INTENT_ID)
        when (intent.action) {
            START_NOW_ACTION -> {
                // Fires the PendingIntent stored in the extra, if there is one.
                intent.getParcelableExtra(EXTRA_NOTIFICATION_PENDING_INTENT, PendingIntent::class.java)?.send()
            }

            MINUTE_15_ACTION -> scheduleManager.scheduleNotification(NOTIFICATION_15_MIN_DELAY, intent, activityIntentId)
            MINUTE_30_ACTION -> scheduleManager.scheduleNotification(NOTIFICATION_30_MIN_DELAY, intent, activityIntentId)
            MINUTE_60_ACTION -> scheduleManager.scheduleNotification(NOTIFICATION_60_MIN_DELAY, intent, activityIntentId)
        }

        // The id is parsed back with toInt to match the id sendCustom posted under, so it must be
        // numeric. Without an id, every notification of the app is cleared.
        if (activityIntentId != null) {
            NotificationManagerCompat.from(context).cancel(activityIntentId.toInt())
        } else {
            NotificationManagerCompat.from(context).cancelAll()
        }
    }

    companion object {

        /**
         * These action strings are shared by the snooze intents built in sendCustom and the when
         * in onNotificationReceived; a mismatch would make a button do nothing but cancel.
         */
        private const val START_NOW_ACTION = "START_NOW_ACTION"
        private const val MINUTE_60_ACTION = "MINUTE_60_ACTION"
        private const val MINUTE_15_ACTION = "MINUTE_15_ACTION"
        private const val MINUTE_30_ACTION = "MINUTE_30_ACTION"
        private const val EXTRA_NOTIFICATION_PENDING_INTENT = "EXTRA_NOTIFICATION_PENDING_INTENT"

        /**
         * Public keys for the extras written by fillIntent, so code outside this class can read
         * the message back.
         */
        const val EXTRA_ACTIVITY_INTENT_ID = "EXTRA_ACTIVITY_INTENT_ID"
        const val EXTRA_NOTIFICATION_DATA_TYPE = "EXTRA_NOTIFICATION_DATA_TYPE"
        const val EXTRA_NOTIFICATION_TITLE = "EXTRA_NOTIFICATION_TITLE"
        const val EXTRA_NOTIFICATION_BODY = "EXTRA_NOTIFICATION_BODY"
        const val EXTRA_NOTIFICATION_PACKAGE = "EXTRA_NOTIFICATION_PACKAGE"
        const val EXTRA_NOTIFICATION_BUTTON_TEXTS = "EXTRA_NOTIFICATION_BUTTON_TEXTS"

        /**
         * Equal to 900000, 1800000 and 3600000 milliseconds.
         */
        private val NOTIFICATION_15_MIN_DELAY: Long = TimeUnit.MINUTES.toMillis(15)
        private val NOTIFICATION_30_MIN_DELAY: Long = TimeUnit.MINUTES.toMillis(30)
        private val NOTIFICATION_60_MIN_DELAY: Long = TimeUnit.MINUTES.toMillis(60)

        /**
         * A non-numeric id becomes workoutId 0; for example "17" gives 17 and "x" gives 0.
         */
        fun routineItemIntent(context: Context, itemActivityIntentId: String): Intent {
            Timber.d("Making routine item activity intent with id = $itemActivityIntentId")
            return Intent(context, RoutineItemActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("workoutId", itemActivityIntentId.toIntOrNull() ?: 0)
            }
        }

        /**
         * Also targets RoutineItemActivity, but passes the id unparsed as the String extra
         * "routine_id".
         */
        fun newsItemIntent(context: Context, itemActivityIntentId: String): Intent {
            Timber.v("Making news item activity intent with id = $itemActivityIntentId")
            return Intent(context, RoutineItemActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("routine_id", itemActivityIntentId)
            }
        }

        /**
         * This helper and the ones after it open MainActivity with a single extra naming what to
         * show on start. Only the key and the value type differ between them.
         */
        fun featureItemIntent(context: Context, featureId: Int): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("showFeatureIdOnStart", featureId)
            }
        }

        fun educationItemIntent(context: Context, educationId: Int): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("showEducationIdOnStart", educationId)
            }
        }

        fun bodyItemIntent(context: Context, bodyId: Int): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("showBodyIdOnStart", bodyId)
            }
        }

        fun recommendationItemIntent(context: Context, recommendationId: Int): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("showRecommendationIdOnStart", recommendationId)
            }
        }

        /**
         * The screen name is mapped through MainActivityScreenNavigationKeys, and its key is what
         * MainActivity receives.
         */
        fun homeScreenIntent(context: Context, screen: String): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(
                    "showScreenOnStart",
                    MainActivityScreenNavigationKeys.getByName(
                        screen
                    ).key
                )
            }
        }

        /**
         * Prefers a store link pinned to the Play Store app and falls back to the web listing. For
         * example, if no resolver belongs to com.android.vending, the result is an https Play
         * listing URL for the same package.
         */
        fun googlePlayIntent(context: Context, packageName: String): Intent {

            var isMarketIntentSuccess = false
            val appPackageName = packageName

            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            val resInfo = context.packageManager.queryIntentActivities(marketIntent, 0)

            for (info in resInfo) {
                // Skips any other app that also handles market links, so only the Play Store can
                // be chosen.
                if (info.activityInfo.applicationInfo.packageName != "com.android.vending") continue
                val activity = info.activityInfo
                val componentName = ComponentName(activity.applicationInfo.packageName, activity.name)

                marketIntent.apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                // Setting the component makes the intent explicit, so no chooser is shown.
                marketIntent.component = componentName

                isMarketIntentSuccess = true
                break
            }

            return if (!isMarketIntentSuccess) {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
            } else {
                marketIntent
            }
        }

        fun appWebBrowserIntent(context: Context, url: String): Intent {
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("showWebViewOnStart", url)
            }
        }

        /**
         * Unlike appWebBrowserIntent, this leaves the URL to whichever installed app handles it.
         */
        fun externalWebBrowserIntent(url: String): Intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
    }

    /**
     * Writes every field sendCustom received under the public keys; buttonTexts is stored as a
     * String array and may be null.
     */
    private fun fillIntent(
        intent: Intent,
        type: String,
        activityIntentId: String,
        title: String?,
        body: String?,
        packageName: String,
        buttonTexts: Array<String>?
    ) {
        intent.putExtra(EXTRA_NOTIFICATION_DATA_TYPE, type)
        intent.putExtra(EXTRA_ACTIVITY_INTENT_ID, activityIntentId)
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title)
        intent.putExtra(EXTRA_NOTIFICATION_BODY, body)
        intent.putExtra(EXTRA_NOTIFICATION_PACKAGE, packageName)
        intent.putExtra(EXTRA_NOTIFICATION_BUTTON_TEXTS, buttonTexts)
    }
}
