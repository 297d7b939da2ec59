package com.jaldetia.valmevo.common.viewmodel;

import com.jaldetia.valmevo.network.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the session service on a BaseViewModel. The injectors of the view models that extend it
 * call injectSessionService for the inherited field.
 */
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<SessionService> sessionServiceProvider;

  public BaseViewModel_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<SessionService> sessionServiceProvider) {
    return new BaseViewModel_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectSessionService(instance, sessionServiceProvider.get());
  }

  /**
   * Assigns the value as given; the Kotlin lateinit field is public, so it is set directly.
   */
  public static void injectSessionService(BaseViewModel instance, SessionService sessionService) {
    instance.sessionService = sessionService;
  }
}
