/*
 * Dagger factory that builds a NotificationsManager by asking UtilsModule for one, passing it a
 * Context and a ScheduleManager taken from their providers on each get(). The static create and
 * provideNotificationManager methods let generated components build the factory or call the module
 * directly. Both paths end in the same null check on the module's result.
 */
package com.jaldetia.valmevo.di;

import android.content.Context;

import com.jaldetia.valmevo.common.notification.NotificationsManager;
import com.jaldetia.valmevo.common.notification.ScheduleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delegates to UtilsModule.provideNotificationManager on every get(). Nothing is cached here, so
 * sharing depends on scoping elsewhere.
 */
public final class UtilsModule_ProvideNotificationManagerFactory implements Factory<NotificationsManager> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ScheduleManager> scheduleManagerProvider;

  /**
   * Stores the module and providers without calling them, so nothing is built until get().
   */
  public UtilsModule_ProvideNotificationManagerFactory(UtilsModule module,
      Provider<Context> contextProvider,
      Provider<ScheduleManager> scheduleManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
  }

  @Override
  public NotificationsManager get() {
    // Context is resolved before ScheduleManager because Java evaluates arguments left to right,
    // and each provider is asked once per call.
    return provideNotificationManager(module, contextProvider.get(), scheduleManagerProvider.get());
  }

  public static UtilsModule_ProvideNotificationManagerFactory create(UtilsModule module,
      Provider<Context> contextProvider,
      Provider<ScheduleManager> scheduleManagerProvider) {
    return new UtilsModule_ProvideNotificationManagerFactory(module, contextProvider, scheduleManagerProvider);
  }

  public static NotificationsManager provideNotificationManager(UtilsModule instance,
      Context context, ScheduleManager scheduleManager) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(context, scheduleManager));
  }
}
