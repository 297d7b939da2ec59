/*
 * Produces UnverifiedAccountViewModel instances for Dagger. Construction needs only a
 * UserRepository, and the SessionService is set afterwards through BaseViewModel_MembersInjector.
 * Both providers are stored at construction and queried on each get call, so sharing across
 * instances follows the providers' own scoping.
 */
package com.jaldetia.valmevo.ui.onboarding_new.unverified_account;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnverifiedAccountViewModel_Factory implements Factory<UnverifiedAccountViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public UnverifiedAccountViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public UnverifiedAccountViewModel get() {
    // Building the object comes first because the session service is written onto the existing
    // instance in the next step.
    UnverifiedAccountViewModel instance = newInstance(userRepositoryProvider.get());
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static UnverifiedAccountViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new UnverifiedAccountViewModel_Factory(userRepositoryProvider, sessionServiceProvider);
  }

  /**
   * Constructs directly from a repository the caller supplies; the session service remains unset
   * here and must be injected separately.
   */
  public static UnverifiedAccountViewModel newInstance(UserRepository userRepository) {
    return new UnverifiedAccountViewModel(userRepository);
  }
}
