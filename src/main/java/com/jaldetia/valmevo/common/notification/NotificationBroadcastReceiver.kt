/*
 * Passes each broadcast intent that is not null to the injected NotificationsManager.
 */
package com.jaldetia.valmevo.common.notification

import android.content.Context
import android.content.Intent

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class NotificationBroadcastReceiver : Hilt_NotificationBroadcastReceiver() {

    @Inject
    lateinit var notificationsManager: NotificationsManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // The generated Hilt base class injects notificationsManager during this call, so it must
        // run before the field is read.
        super.onReceive(context, intent)
        notificationsManager.onNotificationReceived(intent ?: return)
    }
}
