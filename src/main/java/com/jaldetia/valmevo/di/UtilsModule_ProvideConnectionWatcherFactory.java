/*
 * Supplies InternetConnectionWatcher instances to Dagger by calling the module's
 * provideConnectionWatcher with a Context taken from the provider on each get(); the factory
 * caches nothing, so any scoping or reuse is decided outside it.
 */
package com.jaldetia.valmevo.di;

import android.content.Context;

import com.jaldetia.valmevo.common.utils.InternetConnectionWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsModule_ProvideConnectionWatcherFactory implements Factory<InternetConnectionWatcher> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideConnectionWatcherFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetConnectionWatcher get() {
    return provideConnectionWatcher(module, contextProvider.get());
  }

  public static UtilsModule_ProvideConnectionWatcherFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideConnectionWatcherFactory(module, contextProvider);
  }

  public static InternetConnectionWatcher provideConnectionWatcher(UtilsModule instance,
      Context context) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null watcher.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionWatcher(context));
  }
}
