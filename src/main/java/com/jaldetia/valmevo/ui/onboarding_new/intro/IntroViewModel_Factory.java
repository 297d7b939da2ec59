/*
 * Creates IntroViewModel instances for Dagger. It passes a UserRepository and a
 * NetworkConnectivityWatcher to the constructor, then sets the SessionService on the new object
 * through BaseViewModel_MembersInjector. All three providers are captured once and asked for
 * values on each get call. Instances therefore share dependencies only as far as those providers'
 * scopes make them return the same object.
 */
package com.jaldetia.valmevo.ui.onboarding_new.intro;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroViewModel_Factory implements Factory<IntroViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public IntroViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public IntroViewModel get() {
    // Construction must come first; the session service is set on the object afterwards, so
    // reversing these steps would leave nothing to inject into.
    IntroViewModel instance = newInstance(userRepositoryProvider.get(), networkConnectivityWatcherProvider.get());
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static IntroViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new IntroViewModel_Factory(userRepositoryProvider, networkConnectivityWatcherProvider, sessionServiceProvider);
  }

  /**
   * Takes dependencies directly instead of through providers; an instance made this way has no
   * session service until one is injected separately.
   */
  public static IntroViewModel newInstance(UserRepository userRepository,
      NetworkConnectivityWatcher networkConnectivityWatcher) {
    return new IntroViewModel(userRepository, networkConnectivityWatcher);
  }
}
