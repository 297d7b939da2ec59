/*
 * Sets the session service on a WelcomeViewModel that already exists. Each injectMembers call
 * takes one SessionService from the held provider and passes it to
 * BaseViewModel_MembersInjector.injectSessionService, the same step the factory runs after
 * construction.
 */
package com.jaldetia.valmevo.ui.onboarding_new.welcome;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeViewModel_MembersInjector implements MembersInjector<WelcomeViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public WelcomeViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  /**
   * create is a static shortcut for the constructor that returns the injector as the
   * MembersInjector interface.
   */
  public static MembersInjector<WelcomeViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new WelcomeViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(WelcomeViewModel instance) {
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
