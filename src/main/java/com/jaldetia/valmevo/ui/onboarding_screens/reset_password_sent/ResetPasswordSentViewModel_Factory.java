/*
 * Creates ResetPasswordSentViewModel objects, which take no constructor arguments. Each get() call
 * builds one through newInstance() and then supplies the session service from the single held
 * provider through the base view model's injector. create() wraps that provider in a new factory.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.reset_password_sent;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordSentViewModel_Factory implements Factory<ResetPasswordSentViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public ResetPasswordSentViewModel_Factory(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public ResetPasswordSentViewModel get() {
    ResetPasswordSentViewModel instance = newInstance();
    // The session service is the only dependency, and it arrives after construction. The
    // constructor therefore cannot use it.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static ResetPasswordSentViewModel_Factory create(
      Provider<SessionService> sessionServiceProvider) {
    return new ResetPasswordSentViewModel_Factory(sessionServiceProvider);
  }

  public static ResetPasswordSentViewModel newInstance() {
    return new ResetPasswordSentViewModel();
  }
}
