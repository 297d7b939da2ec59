/*
 * Injects the session service into an already constructed RoutinesFilterViewModel. It resolves the
 * service from the stored Provider on each injectMembers call and hands it to
 * BaseViewModel_MembersInjector, the same step RoutinesFilterViewModel_Factory.get performs after
 * construction.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutinesFilterViewModel_MembersInjector implements MembersInjector<RoutinesFilterViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public RoutinesFilterViewModel_MembersInjector(
      Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<RoutinesFilterViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new RoutinesFilterViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(RoutinesFilterViewModel instance) {
    // Resolves the service anew on each call, and the field assignment itself happens in
    // BaseViewModel_MembersInjector.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
