/*
 * Sets the SessionService on an already constructed ChangePasswordViewModel by delegating to
 * BaseViewModel_MembersInjector, taking a value from the provider on each injectMembers call.
 */
package com.jaldetia.valmevo.ui.main.profile.edit_profile;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordViewModel_MembersInjector implements MembersInjector<ChangePasswordViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public ChangePasswordViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<ChangePasswordViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new ChangePasswordViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(ChangePasswordViewModel instance) {
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
