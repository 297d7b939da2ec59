/*
 * Builds FeaturedProVideoViewModel instances for Dagger. get() takes a FeatureRepository, a
 * SavedStateHandle and a UserAnalytics from their providers and passes them to the constructor
 * through newInstance. It then sets the SessionService through BaseViewModel_MembersInjector. Like
 * the health video factory, it differs only in taking a FeatureRepository rather than a
 * HealthAdvisorRepository.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo;

import androidx.lifecycle.SavedStateHandle;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.FeatureRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedProVideoViewModel_Factory implements Factory<FeaturedProVideoViewModel> {
  /**
   * The first three providers feed the constructor. The session service provider is used only for
   * the step after construction.
   */
  private final Provider<FeatureRepository> featureRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserAnalytics> analyticsProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public FeaturedProVideoViewModel_Factory(
      Provider<FeatureRepository> featureRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.featureRepositoryProvider = featureRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public FeaturedProVideoViewModel get() {
    // The argument order must match the constructor's parameters: repository, saved state handle,
    // analytics. If a provider throws, no instance is built.
    FeaturedProVideoViewModel instance = newInstance(featureRepositoryProvider.get(), savedStateHandleProvider.get(), analyticsProvider.get());
    // This comes after construction because it sets a field on an existing object. Anything the
    // constructor runs cannot see the session service yet.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static FeaturedProVideoViewModel_Factory create(
      Provider<FeatureRepository> featureRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new FeaturedProVideoViewModel_Factory(featureRepositoryProvider, savedStateHandleProvider, analyticsProvider, sessionServiceProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds. No member injection happens
   * here, so the caller must set the session service.
   */
  public static FeaturedProVideoViewModel newInstance(FeatureRepository featureRepository,
      SavedStateHandle savedStateHandle, UserAnalytics analytics) {
    return new FeaturedProVideoViewModel(featureRepository, savedStateHandle, analytics);
  }
}
