/*
 * Creates LogInViewModel objects for Dagger's object graph. Each get() call takes a value from
 * each of six providers. It passes five of them to the constructor, then hands the sixth, the
 * session service, to the base view model's member injector. create() only wraps the providers in
 * a new factory. newInstance() is the constructor-only path and does no member injection.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.logIn;

import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.common.utils.LanguageService;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogInViewModel_Factory implements Factory<LogInViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LanguageService> languageServiceProvider;

  private final Provider<UserAnalytics> analyticsProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public LogInViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<LanguageService> languageServiceProvider, Provider<UserAnalytics> analyticsProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.languageServiceProvider = languageServiceProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.resourceProvider = resourceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public LogInViewModel get() {
    // The provider calls follow the constructor's parameter order: repository, language service,
    // analytics, connectivity watcher, resources. If LogInViewModel's constructor changes, this
    // call and newInstance must change with it. Every get() asks every provider again, so the
    // objects it receives depend on how each provider behaves.
    LogInViewModel instance = newInstance(userRepositoryProvider.get(), languageServiceProvider.get(), analyticsProvider.get(), networkConnectivityWatcherProvider.get(), resourceProvider.get());
    // The session service is supplied only after construction finishes, so the LogInViewModel
    // constructor cannot use it. Callers of get() receive the instance with this step already
    // done.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static LogInViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<LanguageService> languageServiceProvider, Provider<UserAnalytics> analyticsProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new LogInViewModel_Factory(userRepositoryProvider, languageServiceProvider, analyticsProvider, networkConnectivityWatcherProvider, resourceProvider, sessionServiceProvider);
  }

  /**
   * Runs the constructor only. Code that calls this directly must still inject the session
   * service, for example through LogInViewModel_MembersInjector.
   */
  public static LogInViewModel newInstance(UserRepository userRepository,
      LanguageService languageService, UserAnalytics analytics,
      NetworkConnectivityWatcher networkConnectivityWatcher, ResourceProvider resourceProvider) {
    return new LogInViewModel(userRepository, languageService, analytics, networkConnectivityWatcher, resourceProvider);
  }
}
