/*
 * Sets the session service on an existing RoutineItemViewModel by resolving it from the stored
 * Provider on each injectMembers call. It delegates the assignment to
 * BaseViewModel_MembersInjector, the same call RoutineItemViewModel_Factory.get makes after
 * construction.
 */
package com.jaldetia.valmevo.ui.notifications;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutineItemViewModel_MembersInjector implements MembersInjector<RoutineItemViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public RoutineItemViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<RoutineItemViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new RoutineItemViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(RoutineItemViewModel instance) {
    // Resolves the service per call, so injecting the same view model twice may assign different
    // instances, depending on the Provider's scope.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
