/*
 * Builds GarminAuthViewModel instances for Dagger. Each get call takes a fresh value from three
 * providers and passes them to the constructor. It then takes a SessionService from a fourth
 * provider and sets it on the new object through BaseViewModel_MembersInjector. Because
 * construction happens before the session service is set, the constructor cannot rely on that
 * service.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.services_auth;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.GarminRepository;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.SessionStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps providers rather than resolved objects, so every get call asks them again; whether the
 * same repository comes back each time depends on the providers.
 */
public final class GarminAuthViewModel_Factory implements Factory<GarminAuthViewModel> {
  private final Provider<GarminRepository> garminRepositoryProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public GarminAuthViewModel_Factory(Provider<GarminRepository> garminRepositoryProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.garminRepositoryProvider = garminRepositoryProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public GarminAuthViewModel get() {
    // The argument order must match the constructor: Garmin repository, then session storage, then
    // user repository.
    GarminAuthViewModel instance = newInstance(garminRepositoryProvider.get(), sessionStorageProvider.get(), userRepositoryProvider.get());
    // This sets the base class's session service after construction; without it, that field would
    // stay unset on the returned instance.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  /**
   * Only wraps the four providers in a new factory; none of them is called until get runs.
   */
  public static GarminAuthViewModel_Factory create(
      Provider<GarminRepository> garminRepositoryProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new GarminAuthViewModel_Factory(garminRepositoryProvider, sessionStorageProvider, userRepositoryProvider, sessionServiceProvider);
  }

  /**
   * Calls the constructor alone and does not set the session service; get adds that step
   * afterwards.
   */
  public static GarminAuthViewModel newInstance(GarminRepository garminRepository,
      SessionStorage sessionStorage, UserRepository userRepository) {
    return new GarminAuthViewModel(garminRepository, sessionStorage, userRepository);
  }
}
