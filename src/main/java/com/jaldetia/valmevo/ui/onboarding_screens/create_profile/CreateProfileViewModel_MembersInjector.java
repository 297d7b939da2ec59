/*
 * Sets the session service on an existing CreateProfileViewModel. injectMembers asks the held
 * provider for a SessionService on each call and hands it to
 * BaseViewModel_MembersInjector.injectSessionService. This matches the post-construction step in
 * CreateProfileViewModel_Factory.get().
 */
package com.jaldetia.valmevo.ui.onboarding_screens.create_profile;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateProfileViewModel_MembersInjector implements MembersInjector<CreateProfileViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public CreateProfileViewModel_MembersInjector(
      Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<CreateProfileViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new CreateProfileViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(CreateProfileViewModel instance) {
    // Calling this again on the same instance sets the service again with whatever the provider
    // returns at that moment.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
