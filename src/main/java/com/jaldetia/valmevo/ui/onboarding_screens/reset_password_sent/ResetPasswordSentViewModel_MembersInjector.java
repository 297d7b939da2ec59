/*
 * Performs member injection on a ResetPasswordSentViewModel that already exists. create() wraps a
 * session service provider. injectMembers() takes one value from it and passes it to the base view
 * model's injector, the same step ResetPasswordSentViewModel_Factory.get() runs right after
 * construction.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.reset_password_sent;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordSentViewModel_MembersInjector implements MembersInjector<ResetPasswordSentViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public ResetPasswordSentViewModel_MembersInjector(
      Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<ResetPasswordSentViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new ResetPasswordSentViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(ResetPasswordSentViewModel instance) {
    // The provider is asked on every call, so each injection passes whatever it returns then.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
