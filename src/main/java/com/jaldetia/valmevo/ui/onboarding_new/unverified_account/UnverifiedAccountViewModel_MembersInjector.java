/*
 * Sets the SessionService on an UnverifiedAccountViewModel that already exists by forwarding to
 * BaseViewModel_MembersInjector. Each call pulls a fresh value from the stored provider. This
 * injector covers only that member, and UnverifiedAccountViewModel_Factory performs the same step
 * itself right after construction.
 */
package com.jaldetia.valmevo.ui.onboarding_new.unverified_account;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnverifiedAccountViewModel_MembersInjector implements MembersInjector<UnverifiedAccountViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public UnverifiedAccountViewModel_MembersInjector(
      Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<UnverifiedAccountViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new UnverifiedAccountViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(UnverifiedAccountViewModel instance) {
    // The field sits in the base view model, so the shared base injector does the assignment for
    // every subclass.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
