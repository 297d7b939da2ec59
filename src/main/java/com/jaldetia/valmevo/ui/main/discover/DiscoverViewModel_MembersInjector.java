/*
 * Injects the SessionService into an existing DiscoverViewModel through
 * BaseViewModel_MembersInjector and resolves the provider on every injectMembers call. It performs
 * the same step as the second half of DiscoverViewModel_Factory.get, applied to an instance that
 * already exists.
 */
package com.jaldetia.valmevo.ui.main.discover;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverViewModel_MembersInjector implements MembersInjector<DiscoverViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public DiscoverViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<DiscoverViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new DiscoverViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(DiscoverViewModel instance) {
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
