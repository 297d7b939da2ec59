/*
 * Builds HomeViewModel instances for Dagger from thirteen Provider handles that the constructor
 * stores. Each get() call asks the providers for values and passes twelve of them to newInstance,
 * which calls the HomeViewModel constructor. It then hands the SessionService from the thirteenth
 * provider to BaseViewModel_MembersInjector before returning. Construction and session injection
 * always run in that order, so the session service is set only after the constructor has finished.
 * create is a static shortcut to the constructor, and newInstance builds an object without the
 * session step.
 */
package com.jaldetia.valmevo.ui.main.home;

import com.jaldetia.valmevo.common.notification.NotificationsManager;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository;
import com.jaldetia.valmevo.data.repo.DeviceRepository;
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository;
import com.jaldetia.valmevo.data.repo.MostUsedRoutinesRepository;
import com.jaldetia.valmevo.data.repo.ProviderRepository;
import com.jaldetia.valmevo.data.repo.RecommendedRoutineRepository;
import com.jaldetia.valmevo.data.repo.TopRatedRoutinesRepository;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.data.repo.WorkoutRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds provider handles rather than resolved dependencies, so each dependency is looked up when
 * get() runs, not when the factory is built.
 */
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * Supplies the RecommendedRoutineRepository, although the field and parameter are named for
   * routines in general; it fills the constructor's second slot.
   */
  private final Provider<RecommendedRoutineRepository> routinesRepositoryProvider;

  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  private final Provider<ProviderRepository> providerRepositoryProvider;

  private final Provider<TopRatedRoutinesRepository> topRatedRoutinesRepositoryProvider;

  private final Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider;

  private final Provider<MostUsedRoutinesRepository> mostUsedRoutinesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserAnalytics> analyticsProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  private final Provider<DeviceGroupRepository> deviceGroupRepositoryProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  /**
   * Used only for the injection step after construction in get(), never passed to the
   * HomeViewModel constructor.
   */
  private final Provider<SessionService> sessionServiceProvider;

  /**
   * Each parameter is stored unchanged. Their order matches create and, apart from
   * sessionServiceProvider, the HomeViewModel constructor, so a new dependency must be added at
   * the same position in all of them.
   */
  public HomeViewModel_Factory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<RecommendedRoutineRepository> routinesRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<TopRatedRoutinesRepository> topRatedRoutinesRepositoryProvider,
      Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider,
      Provider<MostUsedRoutinesRepository> mostUsedRoutinesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserAnalytics> analyticsProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<DeviceGroupRepository> deviceGroupRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.routinesRepositoryProvider = routinesRepositoryProvider;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.providerRepositoryProvider = providerRepositoryProvider;
    this.topRatedRoutinesRepositoryProvider = topRatedRoutinesRepositoryProvider;
    this.favoriteRoutinesRepositoryProvider = favoriteRoutinesRepositoryProvider;
    this.mostUsedRoutinesRepositoryProvider = mostUsedRoutinesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.deviceGroupRepositoryProvider = deviceGroupRepositoryProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public HomeViewModel get() {
    // Calls get() on twelve providers in argument order. A provider that throws stops construction
    // before any HomeViewModel exists, and each call to this method yields a new HomeViewModel
    // object.
    HomeViewModel instance = newInstance(deviceRepositoryProvider.get(), routinesRepositoryProvider.get(), workoutRepositoryProvider.get(), providerRepositoryProvider.get(), topRatedRoutinesRepositoryProvider.get(), favoriteRoutinesRepositoryProvider.get(), mostUsedRoutinesRepositoryProvider.get(), userRepositoryProvider.get(), analyticsProvider.get(), notificationsManagerProvider.get(), deviceGroupRepositoryProvider.get(), networkConnectivityWatcherProvider.get());
    // Session injection needs the finished instance, so it must come after construction. Until
    // this line runs, the base class has not received its SessionService, and the HomeViewModel
    // constructor cannot rely on it.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same thirteen providers in the same order.
   */
  public static HomeViewModel_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<RecommendedRoutineRepository> routinesRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<ProviderRepository> providerRepositoryProvider,
      Provider<TopRatedRoutinesRepository> topRatedRoutinesRepositoryProvider,
      Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider,
      Provider<MostUsedRoutinesRepository> mostUsedRoutinesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserAnalytics> analyticsProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<DeviceGroupRepository> deviceGroupRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new HomeViewModel_Factory(deviceRepositoryProvider, routinesRepositoryProvider, workoutRepositoryProvider, providerRepositoryProvider, topRatedRoutinesRepositoryProvider, favoriteRoutinesRepositoryProvider, mostUsedRoutinesRepositoryProvider, userRepositoryProvider, analyticsProvider, notificationsManagerProvider, deviceGroupRepositoryProvider, networkConnectivityWatcherProvider, sessionServiceProvider);
  }

  /**
   * Builds a HomeViewModel directly from resolved dependencies and skips the session step. A
   * caller using it directly must inject the SessionService itself, for example through
   * HomeViewModel_MembersInjector.
   */
  public static HomeViewModel newInstance(DeviceRepository deviceRepository,
      RecommendedRoutineRepository routinesRepository, WorkoutRepository workoutRepository,
      ProviderRepository providerRepository, TopRatedRoutinesRepository topRatedRoutinesRepository,
      FavoriteRoutinesRepository favoriteRoutinesRepository,
      MostUsedRoutinesRepository mostUsedRoutinesRepository, UserRepository userRepository,
      UserAnalytics analytics, NotificationsManager notificationsManager,
      DeviceGroupRepository deviceGroupRepository,
      NetworkConnectivityWatcher networkConnectivityWatcher) {
    // Arguments reach the constructor by position, in the same order as this method's parameters.
    return new HomeViewModel(deviceRepository, routinesRepository, workoutRepository, providerRepository, topRatedRoutinesRepository, favoriteRoutinesRepository, mostUsedRoutinesRepository, userRepository, analytics, notificationsManager, deviceGroupRepository, networkConnectivityWatcher);
  }
}
