/*
 * Lets a component fill fields on an already built NotificationBroadcastReceiver.
 */
package com.jaldetia.valmevo.common.notification;

public interface NotificationBroadcastReceiver_GeneratedInjector {
  void injectNotificationBroadcastReceiver(
      NotificationBroadcastReceiver notificationBroadcastReceiver);
}
