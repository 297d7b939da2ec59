/*
 * Supplies the SessionService to a ProfileViewModel that is already built. It performs the same
 * BaseViewModel step that ProfileViewModel_Factory.get() runs after construction.
 */
package com.jaldetia.valmevo.ui.main.profile;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public ProfileViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<ProfileViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new ProfileViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    // Fetches a SessionService from the provider on every call, so injecting the same instance
    // twice asks the provider twice.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
