/*
 * Builds StravaAuthViewModel instances for Dagger. Each get call takes fresh values from the
 * Strava repository, session storage and user repository providers and passes them to the
 * constructor. It then sets a SessionService from a fourth provider through
 * BaseViewModel_MembersInjector. Because construction happens before the session service is set,
 * the constructor cannot rely on that service.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.services_auth;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.StravaRepository;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.SessionStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps providers rather than resolved objects, so every get call asks them again; whether the
 * same objects come back each time depends on the providers.
 */
public final class StravaAuthViewModel_Factory implements Factory<StravaAuthViewModel> {
  private final Provider<StravaRepository> stravaRepositoryProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public StravaAuthViewModel_Factory(Provider<StravaRepository> stravaRepositoryProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.stravaRepositoryProvider = stravaRepositoryProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public StravaAuthViewModel get() {
    // The argument order must match the constructor: Strava repository, then session storage, then
    // user repository.
    StravaAuthViewModel instance = newInstance(stravaRepositoryProvider.get(), sessionStorageProvider.get(), userRepositoryProvider.get());
    // This sets the base class's session service after construction; without it, that field would
    // stay unset on the returned instance.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  /**
   * Only wraps the four providers in a new factory; none of them is called until get runs.
   */
  public static StravaAuthViewModel_Factory create(
      Provider<StravaRepository> stravaRepositoryProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new StravaAuthViewModel_Factory(stravaRepositoryProvider, sessionStorageProvider, userRepositoryProvider, sessionServiceProvider);
  }

  /**
   * Calls the constructor alone and does not set the session service; get adds that step
   * afterwards.
   */
  public static StravaAuthViewModel newInstance(StravaRepository stravaRepository,
      SessionStorage sessionStorage, UserRepository userRepository) {
    return new StravaAuthViewModel(stravaRepository, sessionStorage, userRepository);
  }
}
