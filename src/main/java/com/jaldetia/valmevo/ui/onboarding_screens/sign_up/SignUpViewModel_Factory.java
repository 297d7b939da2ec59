/*
 * Builds SignUpViewModel instances for Dagger. Each get call takes fresh values from four
 * providers, for the cache service, user repository, network connectivity watcher and resource
 * provider, and passes them to the constructor. It then takes a SessionService from a fifth
 * provider and sets it through BaseViewModel_MembersInjector. Because construction happens before
 * the session service is set, the constructor cannot rely on that service.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.sign_up;

import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.CacheService;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps providers rather than resolved objects, so every get call asks them again; whether the
 * same objects come back each time depends on the providers.
 */
public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<CacheService> cacheServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  /**
   * Despite its name, this field is a Provider that yields a ResourceProvider; get calls it to
   * obtain the actual ResourceProvider object.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public SignUpViewModel_Factory(Provider<CacheService> cacheServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.cacheServiceProvider = cacheServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.resourceProvider = resourceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public SignUpViewModel get() {
    // The argument order must match the constructor: cache service, user repository, connectivity
    // watcher, then resource provider. Swapping two of them would not compile, because every
    // argument has a different type.
    SignUpViewModel instance = newInstance(cacheServiceProvider.get(), userRepositoryProvider.get(), networkConnectivityWatcherProvider.get(), resourceProvider.get());
    // This sets the base class's session service after construction; without it, that field would
    // stay unset on the returned instance.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  /**
   * Only wraps the five providers in a new factory; none of them is called until get runs.
   */
  public static SignUpViewModel_Factory create(Provider<CacheService> cacheServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new SignUpViewModel_Factory(cacheServiceProvider, userRepositoryProvider, networkConnectivityWatcherProvider, resourceProvider, sessionServiceProvider);
  }

  /**
   * Calls the constructor alone and does not set the session service; get adds that step
   * afterwards.
   */
  public static SignUpViewModel newInstance(CacheService cacheService,
      UserRepository userRepository, NetworkConnectivityWatcher networkConnectivityWatcher,
      ResourceProvider resourceProvider) {
    return new SignUpViewModel(cacheService, userRepository, networkConnectivityWatcher, resourceProvider);
  }
}
