/*
 * Injects the session service into a RoutinesListViewModel that has already been constructed. It
 * delegates to the base view model's members injector, the same step the factory's get() runs
 * right after calling the constructor. No other member is set.
 */
package com.jaldetia.valmevo.ui.main.routines_list;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutinesListViewModel_MembersInjector implements MembersInjector<RoutinesListViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public RoutinesListViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<RoutinesListViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new RoutinesListViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(RoutinesListViewModel instance) {
    // The provider is asked on every call. Injecting the same view model again replaces its
    // session service with whatever the provider returns at that moment.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
