/*
 * Sets the SessionService on an existing EntryScreenViewModel. injectMembers reads the stored
 * provider on each call and delegates the assignment to BaseViewModel_MembersInjector, matching
 * what EntryScreenViewModel_Factory.get() does after construction.
 */
package com.jaldetia.valmevo.ui.onboarding_new.entry;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntryScreenViewModel_MembersInjector implements MembersInjector<EntryScreenViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public EntryScreenViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<EntryScreenViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new EntryScreenViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(EntryScreenViewModel instance) {
    // A new provider read per call means repeated injection may swap in a different session
    // service.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
