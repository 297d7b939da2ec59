/*
 * Builds NotificationWorker instances by combining a NotificationsManager from a Provider with the
 * Context and WorkerParameters the caller passes in for each worker.
 */
package com.jaldetia.valmevo.common.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class NotificationWorker_Factory {
  private final Provider<NotificationsManager> notificationManagerProvider;

  public NotificationWorker_Factory(Provider<NotificationsManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Fetches a fresh value from the provider on each call, while the other two arguments come
   * straight from the caller.
   */
  public NotificationWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, notificationManagerProvider.get());
  }

  public static NotificationWorker_Factory create(
      Provider<NotificationsManager> notificationManagerProvider) {
    return new NotificationWorker_Factory(notificationManagerProvider);
  }

  /**
   * The static path skips the provider, for callers that already hold a NotificationsManager.
   */
  public static NotificationWorker newInstance(Context appContext, WorkerParameters workerParams,
      NotificationsManager notificationManager) {
    return new NotificationWorker(appContext, workerParams, notificationManager);
  }
}
