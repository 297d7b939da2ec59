/*
 * Creates DiscoverViewModel instances for Dagger from nine providers. get first builds the view
 * model through newInstance with eight resolved dependencies: the feature, workout, device, health
 * advisor, favorite routines and user repositories, user analytics and the connectivity watcher.
 * It then sets the SessionService through BaseViewModel_MembersInjector. The stored providers are
 * not resolved until get runs, and each get resolves all of them again. Arguments are passed by
 * position, so the constructor, create and newInstance parameter lists must stay in the
 * DiscoverViewModel constructor's order.
 */
package com.jaldetia.valmevo.ui.main.discover;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.DeviceRepository;
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository;
import com.jaldetia.valmevo.data.repo.FeatureRepository;
import com.jaldetia.valmevo.data.repo.HealthAdvisorRepository;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.data.repo.WorkoutRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  private final Provider<FeatureRepository> featureRepositoryProvider;

  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<HealthAdvisorRepository> healthAdvisorRepositoryProvider;

  private final Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Typed by the UserAnalytics interface; the concrete type delivered is chosen by whichever
   * binding backs this provider.
   */
  private final Provider<UserAnalytics> analyticsProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  /**
   * Kept apart from the constructor arguments and consumed only by the member-injection step in
   * get.
   */
  private final Provider<SessionService> sessionServiceProvider;

  public DiscoverViewModel_Factory(Provider<FeatureRepository> featureRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<HealthAdvisorRepository> healthAdvisorRepositoryProvider,
      Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserAnalytics> analyticsProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.featureRepositoryProvider = featureRepositoryProvider;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.healthAdvisorRepositoryProvider = healthAdvisorRepositoryProvider;
    this.favoriteRoutinesRepositoryProvider = favoriteRoutinesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public DiscoverViewModel get() {
    // Each provider is called once per get in this order, so the dependencies are obtained in the
    // order listed.
    DiscoverViewModel instance = newInstance(featureRepositoryProvider.get(), workoutRepositoryProvider.get(), deviceRepositoryProvider.get(), healthAdvisorRepositoryProvider.get(), favoriteRoutinesRepositoryProvider.get(), userRepositoryProvider.get(), analyticsProvider.get(), networkConnectivityWatcherProvider.get());
    // Must follow construction: the session service is written into the already-built instance, so
    // code in the DiscoverViewModel constructor cannot see it.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor that keeps the same nine-provider order.
   */
  public static DiscoverViewModel_Factory create(
      Provider<FeatureRepository> featureRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<HealthAdvisorRepository> healthAdvisorRepositoryProvider,
      Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserAnalytics> analyticsProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new DiscoverViewModel_Factory(featureRepositoryProvider, workoutRepositoryProvider, deviceRepositoryProvider, healthAdvisorRepositoryProvider, favoriteRoutinesRepositoryProvider, userRepositoryProvider, analyticsProvider, networkConnectivityWatcherProvider, sessionServiceProvider);
  }

  /**
   * Covers only constructor injection; a caller using it directly gets a view model without the
   * session service unless it also calls BaseViewModel_MembersInjector.injectSessionService.
   */
  public static DiscoverViewModel newInstance(FeatureRepository featureRepository,
      WorkoutRepository workoutRepository, DeviceRepository deviceRepository,
      HealthAdvisorRepository healthAdvisorRepository,
      FavoriteRoutinesRepository favoriteRoutinesRepository, UserRepository userRepository,
      UserAnalytics analytics, NetworkConnectivityWatcher networkConnectivityWatcher) {
    return new DiscoverViewModel(featureRepository, workoutRepository, deviceRepository, healthAdvisorRepository, favoriteRoutinesRepository, userRepository, analytics, networkConnectivityWatcher);
  }
}
