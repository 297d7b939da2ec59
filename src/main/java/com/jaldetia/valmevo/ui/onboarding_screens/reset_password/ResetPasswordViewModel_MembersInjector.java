/*
 * Performs member injection on an existing ResetPasswordViewModel. create() wraps a session
 * service provider in a new injector. injectMembers() takes one value from that provider and
 * passes it to the base view model's injector, the same step ResetPasswordViewModel_Factory.get()
 * runs after construction.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.reset_password;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordViewModel_MembersInjector implements MembersInjector<ResetPasswordViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public ResetPasswordViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<ResetPasswordViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new ResetPasswordViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(ResetPasswordViewModel instance) {
    // Each call asks the provider again, so injecting the same instance twice hands over a fresh
    // provider result each time.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
