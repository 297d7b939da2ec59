/*
 * Sets the SessionService on a SignUpViewModel that has already been constructed, by delegating to
 * BaseViewModel_MembersInjector. It takes a new value from the provider on every injectMembers
 * call. It performs the same step that the factory's get performs after construction.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.sign_up;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpViewModel_MembersInjector implements MembersInjector<SignUpViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public SignUpViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<SignUpViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new SignUpViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(SignUpViewModel instance) {
    // Only the session service is set here; the other four dependencies come in through the
    // constructor.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
