/*
 * Creates EntryScreenViewModel objects for Dagger. newInstance calls the no-argument constructor.
 * get() then reads the SessionService provider once and sets the value on the new object through
 * BaseViewModel_MembersInjector.
 */
package com.jaldetia.valmevo.ui.onboarding_new.entry;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntryScreenViewModel_Factory implements Factory<EntryScreenViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public EntryScreenViewModel_Factory(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public EntryScreenViewModel get() {
    EntryScreenViewModel instance = newInstance();
    // Runs after construction, so the EntryScreenViewModel constructor cannot use the session
    // service. Callers that use newInstance alone must inject it themselves.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static EntryScreenViewModel_Factory create(
      Provider<SessionService> sessionServiceProvider) {
    return new EntryScreenViewModel_Factory(sessionServiceProvider);
  }

  public static EntryScreenViewModel newInstance() {
    return new EntryScreenViewModel();
  }
}
