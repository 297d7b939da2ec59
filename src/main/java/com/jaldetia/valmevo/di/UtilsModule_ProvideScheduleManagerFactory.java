/*
 * Supplies ScheduleManager instances to Dagger: get() pulls a Context from its provider and hands
 * it, with the module, to the static helper, which calls the module method and rejects a null
 * result.
 */
package com.jaldetia.valmevo.di;

import android.content.Context;

import com.jaldetia.valmevo.common.notification.ScheduleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delegates to UtilsModule.provideScheduleManager on every get(). Nothing is cached here, so
 * sharing depends on scoping elsewhere.
 */
public final class UtilsModule_ProvideScheduleManagerFactory implements Factory<ScheduleManager> {
  private final UtilsModule module;

  /**
   * Queried again on each get(), so each call can receive a different Context unless the provider
   * itself is scoped.
   */
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideScheduleManagerFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduleManager get() {
    return provideScheduleManager(module, contextProvider.get());
  }

  public static UtilsModule_ProvideScheduleManagerFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideScheduleManagerFactory(module, contextProvider);
  }

  /**
   * Callable without a factory instance; if the module method returns null,
   * checkNotNullFromProvides throws.
   */
  public static ScheduleManager provideScheduleManager(UtilsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleManager(context));
  }
}
