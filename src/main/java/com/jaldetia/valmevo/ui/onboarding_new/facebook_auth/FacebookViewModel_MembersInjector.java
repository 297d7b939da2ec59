/*
 * Sets the SessionService on an already constructed FacebookViewModel by delegating to
 * BaseViewModel_MembersInjector. A fresh value is pulled from the provider on each call. Only that
 * member is covered; FacebookViewModel_Factory performs the same injection itself after
 * construction.
 */
package com.jaldetia.valmevo.ui.onboarding_new.facebook_auth;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookViewModel_MembersInjector implements MembersInjector<FacebookViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public FacebookViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<FacebookViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new FacebookViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(FacebookViewModel instance) {
    // The member lives in the base view model, so the shared base injector writes it rather than
    // this class.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
  }
}
