/*
 * Creates ResetPasswordViewModel objects for Dagger. Each get() call takes a password repository,
 * a connectivity watcher and a resource provider and passes them to the constructor. It then
 * supplies the session service through the base view model's member injector. create() wraps four
 * providers in a new factory. newInstance() runs the constructor alone.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.reset_password;

import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.PasswordRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<PasswordRepository> passwordRepositoryProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public ResetPasswordViewModel_Factory(
      Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.passwordRepositoryProvider = passwordRepositoryProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.resourceProvider = resourceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // The arguments follow the constructor's order. If that constructor gains or loses a
    // parameter, this line, newInstance, the fields and both constructors here must change
    // together.
    ResetPasswordViewModel instance = newInstance(passwordRepositoryProvider.get(), networkConnectivityWatcherProvider.get(), resourceProvider.get());
    // Injection happens only after the constructor returns, so ResetPasswordViewModel's
    // constructor cannot use the session service. Every instance returned by get() has had this
    // step run.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static ResetPasswordViewModel_Factory create(
      Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new ResetPasswordViewModel_Factory(passwordRepositoryProvider, networkConnectivityWatcherProvider, resourceProvider, sessionServiceProvider);
  }

  /**
   * Runs the constructor and no member injection. The session service still has to be supplied
   * separately.
   */
  public static ResetPasswordViewModel newInstance(PasswordRepository passwordRepository,
      NetworkConnectivityWatcher networkConnectivityWatcher, ResourceProvider resourceProvider) {
    return new ResetPasswordViewModel(passwordRepository, networkConnectivityWatcher, resourceProvider);
  }
}
