/*
 * Creates EntryViewModel objects for Dagger. The factory stores one provider of
 * NetworkConnectivityWatcher and asks it for a watcher on each get() call, then passes that
 * watcher to the constructor through newInstance.
 */
package com.jaldetia.valmevo.ui.onboarding_new;

import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntryViewModel_Factory implements Factory<EntryViewModel> {
  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  public EntryViewModel_Factory(
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider) {
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
  }

  @Override
  public EntryViewModel get() {
    // The provider is read on every call, so whether view models share one watcher depends on the
    // provider's scope, not on this factory.
    return newInstance(networkConnectivityWatcherProvider.get());
  }

  public static EntryViewModel_Factory create(
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider) {
    return new EntryViewModel_Factory(networkConnectivityWatcherProvider);
  }

  /**
   * Lets a caller that already holds a watcher build the view model without any provider.
   */
  public static EntryViewModel newInstance(
      NetworkConnectivityWatcher networkConnectivityWatcher) {
    return new EntryViewModel(networkConnectivityWatcher);
  }
}
