/*
 * Builds ChangePasswordViewModel instances for Dagger. get() pulls a PasswordRepository and a
 * ResourceProvider from their providers and constructs the view model through newInstance. It then
 * sets the SessionService via BaseViewModel_MembersInjector before returning the view model. Each
 * get() call asks every provider afresh, so any sharing of dependencies depends on how those
 * providers are scoped. The static create() and newInstance() let callers build the factory or the
 * view model directly.
 */
package com.jaldetia.valmevo.ui.main.profile.edit_profile;

import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.PasswordRepository;
import com.jaldetia.valmevo.network.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<PasswordRepository> passwordRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public ChangePasswordViewModel_Factory(Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.passwordRepositoryProvider = passwordRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Constructor injection happens first and the session service is set only on the finished
    // object, so the view model's constructor cannot rely on having it.
    ChangePasswordViewModel instance = newInstance(passwordRepositoryProvider.get(), resourceProvider.get());
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<PasswordRepository> passwordRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new ChangePasswordViewModel_Factory(passwordRepositoryProvider, resourceProvider, sessionServiceProvider);
  }

  public static ChangePasswordViewModel newInstance(PasswordRepository passwordRepository,
      ResourceProvider resourceProvider) {
    return new ChangePasswordViewModel(passwordRepository, resourceProvider);
  }
}
