/*
 * Fills in the SessionService of an AccountSettingsViewModel that has already been constructed.
 * injectMembers reads the stored provider and hands the value to BaseViewModel_MembersInjector,
 * the same step AccountSettingsViewModel_Factory.get() performs after construction.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsViewModel_MembersInjector implements MembersInjector<AccountSettingsViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public AccountSettingsViewModel_MembersInjector(
      Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<AccountSettingsViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new AccountSettingsViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(AccountSettingsViewModel instance) {
    // The provider is read on every call, so a second injectMembers call on the same object may
    // replace its session service.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
