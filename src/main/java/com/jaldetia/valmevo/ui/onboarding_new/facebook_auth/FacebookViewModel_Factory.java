/*
 * Builds FacebookViewModel instances for Dagger in two steps. First it constructs the object from
 * a UserRepository and a UserAnalytics taken from their providers. Then it sets the SessionService
 * on the finished object through BaseViewModel_MembersInjector. The three providers are fixed at
 * construction and queried again on every get call, so whether instances share dependencies
 * depends on how those providers are scoped.
 */
package com.jaldetia.valmevo.ui.onboarding_new.facebook_auth;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookViewModel_Factory implements Factory<FacebookViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserAnalytics> analyticsProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public FacebookViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public FacebookViewModel get() {
    // Constructor arguments are resolved first, because the session service can only be set on an
    // object that already exists; the injection below must follow this call.
    FacebookViewModel instance = newInstance(userRepositoryProvider.get(), analyticsProvider.get());
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static FacebookViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<UserAnalytics> analyticsProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new FacebookViewModel_Factory(userRepositoryProvider, analyticsProvider, sessionServiceProvider);
  }

  /**
   * Builds from values the caller already holds and skips the providers entirely; the result has
   * no session service set until the caller injects one.
   */
  public static FacebookViewModel newInstance(UserRepository userRepository,
      UserAnalytics analytics) {
    return new FacebookViewModel(userRepository, analytics);
  }
}
