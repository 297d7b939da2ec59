/*
 * Builds RoutinesFilterViewModel instances that need a RoutineFilter supplied by the caller
 * alongside nine dependencies that come from Providers. The constructor only stores ten Providers,
 * and nothing is resolved until get runs. get pulls a value from each Provider, passes the filter
 * through newInstance into the view model constructor, and then sets the session service on the
 * finished object through BaseViewModel_MembersInjector. Because get takes an argument, the class
 * does not implement Dagger's Factory interface. RoutinesFilterViewModel_Factory_Impl wraps it to
 * expose the RoutinesFilterViewModel.Factory interface instead.
 */
package com.jaldetia.valmevo.ui.main.routines_list.filter;

import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.ActivityTypeRepository;
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository;
import com.jaldetia.valmevo.data.repo.DeviceRepository;
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository;
import com.jaldetia.valmevo.data.repo.MuscleGroupsRepository;
import com.jaldetia.valmevo.data.repo.ProRepository;
import com.jaldetia.valmevo.data.repo.RoutineTypeRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;
import com.jaldetia.valmevo.ui.main.routines_list.filter.model.RoutineFilter;

import javax.inject.Provider;

public final class RoutinesFilterViewModel_Factory {
  /**
   * Fields hold Providers rather than values, so each dependency is resolved again on every get
   * call instead of once here.
   */
  private final Provider<RoutineTypeRepository> routineTypeRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<ActivityTypeRepository> activityTypeRepositoryProvider;

  private final Provider<MuscleGroupsRepository> muscleGroupsRepositoryProvider;

  private final Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider;

  private final Provider<ProRepository> proRepositoryProvider;

  private final Provider<DeviceGroupRepository> deviceGroupsRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<UserAnalytics> userAnalyticsProvider;

  private final Provider<SessionService> sessionServiceProvider;

  /**
   * Stores the Providers without calling any of them, so a null Provider passed here fails with a
   * NullPointerException only when get runs.
   */
  public RoutinesFilterViewModel_Factory(
      Provider<RoutineTypeRepository> routineTypeRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ActivityTypeRepository> activityTypeRepositoryProvider,
      Provider<MuscleGroupsRepository> muscleGroupsRepositoryProvider,
      Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider,
      Provider<ProRepository> proRepositoryProvider,
      Provider<DeviceGroupRepository> deviceGroupsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider, Provider<UserAnalytics> userAnalyticsProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.routineTypeRepositoryProvider = routineTypeRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.activityTypeRepositoryProvider = activityTypeRepositoryProvider;
    this.muscleGroupsRepositoryProvider = muscleGroupsRepositoryProvider;
    this.favoriteRoutinesRepositoryProvider = favoriteRoutinesRepositoryProvider;
    this.proRepositoryProvider = proRepositoryProvider;
    this.deviceGroupsRepositoryProvider = deviceGroupsRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.userAnalyticsProvider = userAnalyticsProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  /**
   * Each call builds a new view model and calls every Provider again, so whether two view models
   * share a repository depends on each Provider's scope and not on this class. The filter goes in
   * as the ninth constructor argument, between the resource provider and user analytics, and this
   * order must match the RoutinesFilterViewModel constructor exactly.
   */
  public RoutinesFilterViewModel get(RoutineFilter filter) {
    RoutinesFilterViewModel instance = newInstance(routineTypeRepositoryProvider.get(), deviceRepositoryProvider.get(), activityTypeRepositoryProvider.get(), muscleGroupsRepositoryProvider.get(), favoriteRoutinesRepositoryProvider.get(), proRepositoryProvider.get(), deviceGroupsRepositoryProvider.get(), resourceProvider.get(), filter, userAnalyticsProvider.get());
    // Runs after construction, so the session service is not yet assigned while the
    // RoutinesFilterViewModel constructor executes.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same ten Providers in the same order.
   */
  public static RoutinesFilterViewModel_Factory create(
      Provider<RoutineTypeRepository> routineTypeRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ActivityTypeRepository> activityTypeRepositoryProvider,
      Provider<MuscleGroupsRepository> muscleGroupsRepositoryProvider,
      Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider,
      Provider<ProRepository> proRepositoryProvider,
      Provider<DeviceGroupRepository> deviceGroupsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider, Provider<UserAnalytics> userAnalyticsProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new RoutinesFilterViewModel_Factory(routineTypeRepositoryProvider, deviceRepositoryProvider, activityTypeRepositoryProvider, muscleGroupsRepositoryProvider, favoriteRoutinesRepositoryProvider, proRepositoryProvider, deviceGroupsRepositoryProvider, resourceProvider, userAnalyticsProvider, sessionServiceProvider);
  }

  /**
   * Constructs the view model without the session service. A caller using this directly must set
   * that afterwards, for example through BaseViewModel_MembersInjector.injectSessionService as get
   * does.
   */
  public static RoutinesFilterViewModel newInstance(RoutineTypeRepository routineTypeRepository,
      DeviceRepository deviceRepository, ActivityTypeRepository activityTypeRepository,
      MuscleGroupsRepository muscleGroupsRepository,
      FavoriteRoutinesRepository favoriteRoutinesRepository, ProRepository proRepository,
      DeviceGroupRepository deviceGroupsRepository, ResourceProvider resourceProvider,
      RoutineFilter filter, UserAnalytics userAnalytics) {
    return new RoutinesFilterViewModel(routineTypeRepository, deviceRepository, activityTypeRepository, muscleGroupsRepository, favoriteRoutinesRepository, proRepository, deviceGroupsRepository, resourceProvider, filter, userAnalytics);
  }
}
