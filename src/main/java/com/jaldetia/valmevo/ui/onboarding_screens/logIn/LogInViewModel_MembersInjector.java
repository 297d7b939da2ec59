/*
 * Performs member injection on a LogInViewModel that already exists. create() wraps a session
 * service provider. injectMembers() takes one value from that provider and passes it to the base
 * view model's injector, which is the same step LogInViewModel_Factory.get() runs after
 * construction.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.logIn;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogInViewModel_MembersInjector implements MembersInjector<LogInViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public LogInViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<LogInViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new LogInViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(LogInViewModel instance) {
    // Every call asks the provider again, so each repeated injection passes along whatever the
    // provider returns at that moment.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
