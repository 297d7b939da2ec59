/*
 * Supplies a NetworkConnectivityWatcher to Dagger by passing a Context from the injected provider
 * to the module method. The static create and helper methods let callers build the factory or call
 * the module directly, and get() goes through that same helper, so both paths share one null
 * check.
 */
package com.jaldetia.valmevo.di;

import android.content.Context;

import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delegates to UtilsModule.provideNetworkConnectivityWatcher on every get(). Nothing is cached here, so
 * sharing depends on scoping elsewhere.
 */
public final class UtilsModule_ProvideNetworkConnectivityWatcher$valmevoFactory implements Factory<NetworkConnectivityWatcher> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideNetworkConnectivityWatcher$valmevoFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectivityWatcher get() {
    // The Context is fetched again on every call, so whatever scoping the Context provider has
    // applies here too.
    return provideNetworkConnectivityWatcher$valmevo(module, contextProvider.get());
  }

  public static UtilsModule_ProvideNetworkConnectivityWatcher$valmevoFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideNetworkConnectivityWatcher$valmevoFactory(module, contextProvider);
  }

  public static NetworkConnectivityWatcher provideNetworkConnectivityWatcher$valmevo(UtilsModule instance,
      Context context) {
    // A null from the module method makes this throw NullPointerException instead of handing null
    // to an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConnectivityWatcher$valmevo(context));
  }
}
