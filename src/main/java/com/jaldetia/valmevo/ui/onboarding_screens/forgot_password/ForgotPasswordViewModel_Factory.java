/*
 * Creates ForgotPasswordViewModel instances for dependency injection. get() takes a password
 * repository, a network connectivity watcher and a resource provider from the held providers and
 * passes them to the constructor through newInstance. It then sets the session service on the new
 * object through BaseViewModel_MembersInjector. All four providers are fixed at construction and
 * queried once per get() call, which always yields a fresh view model.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.forgot_password;

import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.PasswordRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  private final Provider<PasswordRepository> passwordRepositoryProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  /**
   * This field is a Provider of ResourceProvider despite the shorter name. resourceProvider.get()
   * in get() yields the ResourceProvider handed to the view model.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public ForgotPasswordViewModel_Factory(Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.passwordRepositoryProvider = passwordRepositoryProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.resourceProvider = resourceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    ForgotPasswordViewModel instance = newInstance(passwordRepositoryProvider.get(), networkConnectivityWatcherProvider.get(), resourceProvider.get());
    // This runs after the constructor, so the view model's constructor cannot rely on the session
    // service being present yet.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new ForgotPasswordViewModel_Factory(passwordRepositoryProvider, networkConnectivityWatcherProvider, resourceProvider, sessionServiceProvider);
  }

  /**
   * newInstance builds the object without the session service.
   */
  public static ForgotPasswordViewModel newInstance(PasswordRepository passwordRepository,
      NetworkConnectivityWatcher networkConnectivityWatcher, ResourceProvider resourceProvider) {
    return new ForgotPasswordViewModel(passwordRepository, networkConnectivityWatcher, resourceProvider);
  }
}
