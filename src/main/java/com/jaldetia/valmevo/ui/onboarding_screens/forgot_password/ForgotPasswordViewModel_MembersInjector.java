/*
 * Sets the session service on an existing ForgotPasswordViewModel. injectMembers reads a
 * SessionService from the held provider on every call and passes it to
 * BaseViewModel_MembersInjector.injectSessionService, the same step
 * ForgotPasswordViewModel_Factory.get() takes after construction.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.forgot_password;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_MembersInjector implements MembersInjector<ForgotPasswordViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public ForgotPasswordViewModel_MembersInjector(
      Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  /**
   * create returns the injector typed as MembersInjector, so callers depend only on that
   * interface.
   */
  public static MembersInjector<ForgotPasswordViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new ForgotPasswordViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordViewModel instance) {
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
