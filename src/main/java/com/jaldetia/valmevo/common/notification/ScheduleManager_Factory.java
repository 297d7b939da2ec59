/*
 * Supplies ScheduleManager instances by taking a Context from its provider and passing it to the
 * ScheduleManager constructor.
 */
package com.jaldetia.valmevo.common.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleManager_Factory implements Factory<ScheduleManager> {
  private final Provider<Context> contextProvider;

  public ScheduleManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new ScheduleManager on every call, so any sharing must come from scoping around this
   * factory.
   */
  @Override
  public ScheduleManager get() {
    return newInstance(contextProvider.get());
  }

  public static ScheduleManager_Factory create(Provider<Context> contextProvider) {
    return new ScheduleManager_Factory(contextProvider);
  }

  public static ScheduleManager newInstance(Context context) {
    return new ScheduleManager(context);
  }
}
