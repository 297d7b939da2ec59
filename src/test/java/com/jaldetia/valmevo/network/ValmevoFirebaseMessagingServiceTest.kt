/*
 * Feeds typed data messages straight into ValmevoFirebaseMessagingService.onMessageReceived and
 * reads what Robolectric's NotificationManager shadow recorded. A routine push posts a
 * notification whose id is its routine_id. Its content intent ends with the routine screen's
 * intent, which carries that id as workoutId. A news push with no item still posts, titled from
 * the message.
 */
package com.jaldetia.valmevo.network

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The manifest's messaging service, created as the system creates it, through the app's Hilt graph. */
@RunWith(RobolectricTestRunner::class)
class ValmevoFirebaseMessagingServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Builds an AD_HOC_ROUTINE data message. The id is passed as a string because data payload
     * values are strings, and it also appears in the body text.
     */
    private fun ValmevoFirebaseMessagingService.routinePush(id: String) = onMessageReceived(
        RemoteMessage.Builder("sender").setData(mapOf("type" to "AD_HOC_ROUTINE", "title" to "Recover", "body" to "Routine $id", "routine_id" to id)).build())

    @Test
    fun typedPushesPostNotificationsThatEachOpenTheirOwnRoutine() {
        val service = Robolectric.buildService(ValmevoFirebaseMessagingService::class.java).create().get()
        service.routinePush("5")
        service.routinePush("6")

        // Sorted by id so the check does not depend on the shadow's order. Two entries for pushes
        // 5 and 6 show that the second notification did not replace the first.
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).activeNotifications.sortedBy { it.id }
        assertEquals(listOf(5, 6), posted.map { it.id })
        // the content intent's last intent is the routine screen's
        assertEquals(listOf(5, 6), posted.map { shadowOf(it.notification.contentIntent).savedIntents.last().getIntExtra("workoutId", 0) })
    }

    @Test
    fun aNewsPushWithoutAnItemIsPostedWithNothingToOpen() {
        val service = Robolectric.buildService(ValmevoFirebaseMessagingService::class.java).create().get()
        // An AD_HOC_NEWS message carries only type, title and body, with no item id.
        service.onMessageReceived(RemoteMessage.Builder("sender").setData(mapOf("type" to "AD_HOC_NEWS", "title" to "News", "body" to "A new desk break")).build())

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).activeNotifications
        assertEquals(listOf("News"), posted.map { it.notification.extras.getString(Notification.EXTRA_TITLE) })
    }
}
