/*
 * Supplies DefaultNetworkConnectivityWatcher instances for Dagger from a single Context provider:
 * get resolves the Context at call time and passes it to newInstance, which invokes the
 * constructor.
 */
package com.jaldetia.valmevo.network.watcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultNetworkConnectivityWatcher_Factory implements Factory<DefaultNetworkConnectivityWatcher> {
  private final Provider<Context> contextProvider;

  public DefaultNetworkConnectivityWatcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultNetworkConnectivityWatcher get() {
    // The factory keeps no instance of its own, so each get builds a new watcher.
    return newInstance(contextProvider.get());
  }

  public static DefaultNetworkConnectivityWatcher_Factory create(Provider<Context> contextProvider) {
    return new DefaultNetworkConnectivityWatcher_Factory(contextProvider);
  }

  public static DefaultNetworkConnectivityWatcher newInstance(Context context) {
    return new DefaultNetworkConnectivityWatcher(context);
  }
}
