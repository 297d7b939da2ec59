/*
 * Performs member injection on an existing MainViewModel by resolving a SessionService and handing
 * it to BaseViewModel_MembersInjector. It applies the same field step that
 * MainViewModel_Factory.get performs after construction.
 */
package com.jaldetia.valmevo.ui.main;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public MainViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new MainViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
