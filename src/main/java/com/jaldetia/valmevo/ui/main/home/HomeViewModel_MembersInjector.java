/*
 * Supplies the SessionService to a HomeViewModel that is already built. It performs the same
 * BaseViewModel step that HomeViewModel_Factory.get() runs after construction.
 */
package com.jaldetia.valmevo.ui.main.home;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public HomeViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new HomeViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    // Fetches a SessionService from the provider on every call, so injecting the same instance
    // twice asks the provider twice.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
