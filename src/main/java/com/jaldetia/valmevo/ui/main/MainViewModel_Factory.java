/*
 * Creates MainViewModel instances for Dagger in two steps, constructor injection and then field
 * injection. get resolves four providers and passes them to newInstance. It then sets the session
 * service through BaseViewModel_MembersInjector before returning the instance. The fifth provider,
 * for SessionService, is therefore not a constructor argument and reaches the object only through
 * that second step.
 */
package com.jaldetia.valmevo.ui.main;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.data.repo.onboarding.OnboardingRepository;
import com.jaldetia.valmevo.network.FirebaseService;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  /**
   * Used only for the member-injection step in get, never passed to the constructor.
   */
  private final Provider<SessionService> sessionServiceProvider;

  public MainViewModel_Factory(Provider<FirebaseService> firebaseServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public MainViewModel get() {
    // Provider order must match the MainViewModel constructor parameters: firebase service, user
    // repository, onboarding repository, connectivity watcher.
    MainViewModel instance = newInstance(firebaseServiceProvider.get(), userRepositoryProvider.get(), onboardingRepositoryProvider.get(), networkConnectivityWatcherProvider.get());
    // Runs after construction, so the session service is not yet set while the MainViewModel
    // constructor runs; dropping this step leaves that field without this value.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static MainViewModel_Factory create(Provider<FirebaseService> firebaseServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new MainViewModel_Factory(firebaseServiceProvider, userRepositoryProvider, onboardingRepositoryProvider, networkConnectivityWatcherProvider, sessionServiceProvider);
  }

  /**
   * Covers the constructor step only; a caller using it directly must inject the session service
   * itself.
   */
  public static MainViewModel newInstance(FirebaseService firebaseService,
      UserRepository userRepository, OnboardingRepository onboardingRepository,
      NetworkConnectivityWatcher networkConnectivityWatcher) {
    return new MainViewModel(firebaseService, userRepository, onboardingRepository, networkConnectivityWatcher);
  }
}
