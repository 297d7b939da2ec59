/*
 * Builds FeaturedHealthVideoViewModel instances for Dagger. get() takes a HealthAdvisorRepository,
 * a SavedStateHandle and a UserAnalytics from their providers and passes them to the constructor
 * through newInstance. It then sets the SessionService on the finished object through
 * BaseViewModel_MembersInjector. The four providers are fixed at construction, and every get()
 * call asks each of them again.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo;

import androidx.lifecycle.SavedStateHandle;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.HealthAdvisorRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedHealthVideoViewModel_Factory implements Factory<FeaturedHealthVideoViewModel> {
  /**
   * The first three providers feed the constructor. The session service provider is held apart
   * because that dependency is set only after the object exists.
   */
  private final Provider<HealthAdvisorRepository> healthAdvisorRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserAnalytics> analyticsProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public FeaturedHealthVideoViewModel_Factory(
      Provider<HealthAdvisorRepository> healthAdvisorRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.healthAdvisorRepositoryProvider = healthAdvisorRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public FeaturedHealthVideoViewModel get() {
    // Providers are queried in constructor-argument order: repository, saved state handle, then
    // analytics. If any of them throws, no instance is created and injection never runs.
    FeaturedHealthVideoViewModel instance = newInstance(healthAdvisorRepositoryProvider.get(), savedStateHandleProvider.get(), analyticsProvider.get());
    // This must follow newInstance, since the field belongs to an existing object. As a result,
    // code run inside the constructor cannot yet see the session service.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static FeaturedHealthVideoViewModel_Factory create(
      Provider<HealthAdvisorRepository> healthAdvisorRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new FeaturedHealthVideoViewModel_Factory(healthAdvisorRepositoryProvider, savedStateHandleProvider, analyticsProvider, sessionServiceProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds and skips member injection,
   * so the caller must still set the session service.
   */
  public static FeaturedHealthVideoViewModel newInstance(
      HealthAdvisorRepository healthAdvisorRepository, SavedStateHandle savedStateHandle,
      UserAnalytics analytics) {
    return new FeaturedHealthVideoViewModel(healthAdvisorRepository, savedStateHandle, analytics);
  }
}
