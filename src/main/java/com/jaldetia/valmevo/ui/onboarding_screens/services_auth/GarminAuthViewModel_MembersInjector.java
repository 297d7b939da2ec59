/*
 * Sets the SessionService on a GarminAuthViewModel that has already been constructed, by
 * delegating to BaseViewModel_MembersInjector. It takes a new value from the provider on every
 * injectMembers call. It performs the same step that the factory's get performs after
 * construction.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.services_auth;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GarminAuthViewModel_MembersInjector implements MembersInjector<GarminAuthViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public GarminAuthViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<GarminAuthViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new GarminAuthViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(GarminAuthViewModel instance) {
    // Only the session service is set here; the repositories and storage come in through the
    // constructor.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
