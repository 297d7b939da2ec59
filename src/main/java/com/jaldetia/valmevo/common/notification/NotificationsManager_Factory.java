/*
 * Supplies NotificationsManager instances for Dagger by pulling a Context and a ScheduleManager
 * from their providers and passing both to the constructor.
 */
package com.jaldetia.valmevo.common.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsManager_Factory implements Factory<NotificationsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ScheduleManager> scheduleManagerProvider;

  public NotificationsManager_Factory(Provider<Context> contextProvider,
      Provider<ScheduleManager> scheduleManagerProvider) {
    this.contextProvider = contextProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
  }

  /**
   * Each call asks both providers afresh, Context first and then ScheduleManager, and returns a
   * new NotificationsManager; this factory caches nothing.
   */
  @Override
  public NotificationsManager get() {
    return newInstance(contextProvider.get(), scheduleManagerProvider.get());
  }

  public static NotificationsManager_Factory create(Provider<Context> contextProvider,
      Provider<ScheduleManager> scheduleManagerProvider) {
    return new NotificationsManager_Factory(contextProvider, scheduleManagerProvider);
  }

  /**
   * Constructs directly from the given values, bypassing the providers.
   */
  public static NotificationsManager newInstance(Context context,
      ScheduleManager scheduleManager) {
    return new NotificationsManager(context, scheduleManager);
  }
}
