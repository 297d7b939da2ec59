/*
 * Supplies RoutinesListViewModel instances to Dagger. It holds sixteen providers. Fifteen of them
 * feed the view model's constructor, through newInstance, in a fixed positional order. The
 * sixteenth, the session service, is set after construction through the base view model's members
 * injector. create(), the constructor, get() and newInstance all repeat that order. Adding,
 * removing or moving a dependency therefore means changing all four together, plus the view
 * model's own constructor.
 */
package com.jaldetia.valmevo.ui.main.routines_list;

import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.ActivityTypeRepository;
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository;
import com.jaldetia.valmevo.data.repo.DeviceRepository;
import com.jaldetia.valmevo.data.repo.ExerciseRepository;
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository;
import com.jaldetia.valmevo.data.repo.MuscleGroupsRepository;
import com.jaldetia.valmevo.data.repo.MuscleRepository;
import com.jaldetia.valmevo.data.repo.ProRepository;
import com.jaldetia.valmevo.data.repo.RoutineTypeRepository;
import com.jaldetia.valmevo.data.repo.TopRatedRoutinesRepository;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.data.repo.WorkoutRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutinesListViewModel_Factory implements Factory<RoutinesListViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  private final Provider<RoutineTypeRepository> routineTypeRepositoryProvider;

  private final Provider<TopRatedRoutinesRepository> topRatedRoutinesRepositoryProvider;

  private final Provider<ActivityTypeRepository> activityTypeRepositoryProvider;

  private final Provider<ProRepository> proRepositoryProvider;

  private final Provider<MuscleRepository> muscleRepositoryProvider;

  private final Provider<ExerciseRepository> exerciseRepositoryProvider;

  private final Provider<MuscleGroupsRepository> muscleGroupRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Despite its name, this field is a Provider of the ResourceProvider type. Its get() yields the
   * ResourceProvider that becomes the twelfth constructor argument.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<UserAnalytics> analyticsProvider;

  private final Provider<DeviceGroupRepository> deviceGroupRepositoryProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  /**
   * This is the only dependency not passed to the constructor. get() applies it after the view
   * model exists.
   */
  private final Provider<SessionService> sessionServiceProvider;

  /**
   * The providers are stored without checks. A null provider fails only later, when get() calls
   * it.
   */
  public RoutinesListViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<RoutineTypeRepository> routineTypeRepositoryProvider,
      Provider<TopRatedRoutinesRepository> topRatedRoutinesRepositoryProvider,
      Provider<ActivityTypeRepository> activityTypeRepositoryProvider,
      Provider<ProRepository> proRepositoryProvider,
      Provider<MuscleRepository> muscleRepositoryProvider,
      Provider<ExerciseRepository> exerciseRepositoryProvider,
      Provider<MuscleGroupsRepository> muscleGroupRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ResourceProvider> resourceProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<DeviceGroupRepository> deviceGroupRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.routineTypeRepositoryProvider = routineTypeRepositoryProvider;
    this.topRatedRoutinesRepositoryProvider = topRatedRoutinesRepositoryProvider;
    this.activityTypeRepositoryProvider = activityTypeRepositoryProvider;
    this.proRepositoryProvider = proRepositoryProvider;
    this.muscleRepositoryProvider = muscleRepositoryProvider;
    this.exerciseRepositoryProvider = exerciseRepositoryProvider;
    this.muscleGroupRepositoryProvider = muscleGroupRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.favoriteRoutinesRepositoryProvider = favoriteRoutinesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsProvider = analyticsProvider;
    this.deviceGroupRepositoryProvider = deviceGroupRepositoryProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public RoutinesListViewModel get() {
    // Java evaluates these calls left to right. So any work done while creating a dependency
    // happens in argument order: the workout repository first, the network connectivity watcher
    // last, and the session service after construction. Every provider is asked again on each
    // get(), so sharing between view models comes only from the providers' own scoping. The
    // fifteen declared parameter types are all distinct, so swapping two arguments fails to
    // compile unless those types are related by inheritance.
    RoutinesListViewModel instance = newInstance(workoutRepositoryProvider.get(), routineTypeRepositoryProvider.get(), topRatedRoutinesRepositoryProvider.get(), activityTypeRepositoryProvider.get(), proRepositoryProvider.get(), muscleRepositoryProvider.get(), exerciseRepositoryProvider.get(), muscleGroupRepositoryProvider.get(), deviceRepositoryProvider.get(), favoriteRoutinesRepositoryProvider.get(), userRepositoryProvider.get(), resourceProvider.get(), analyticsProvider.get(), deviceGroupRepositoryProvider.get(), networkConnectivityWatcherProvider.get());
    // Because this follows construction, the view model's constructor cannot rely on the base
    // session service.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  /**
   * This only wraps the providers; no dependency is resolved until get() is called.
   */
  public static RoutinesListViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<RoutineTypeRepository> routineTypeRepositoryProvider,
      Provider<TopRatedRoutinesRepository> topRatedRoutinesRepositoryProvider,
      Provider<ActivityTypeRepository> activityTypeRepositoryProvider,
      Provider<ProRepository> proRepositoryProvider,
      Provider<MuscleRepository> muscleRepositoryProvider,
      Provider<ExerciseRepository> exerciseRepositoryProvider,
      Provider<MuscleGroupsRepository> muscleGroupRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ResourceProvider> resourceProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<DeviceGroupRepository> deviceGroupRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new RoutinesListViewModel_Factory(workoutRepositoryProvider, routineTypeRepositoryProvider, topRatedRoutinesRepositoryProvider, activityTypeRepositoryProvider, proRepositoryProvider, muscleRepositoryProvider, exerciseRepositoryProvider, muscleGroupRepositoryProvider, deviceRepositoryProvider, favoriteRoutinesRepositoryProvider, userRepositoryProvider, resourceProvider, analyticsProvider, deviceGroupRepositoryProvider, networkConnectivityWatcherProvider, sessionServiceProvider);
  }

  /**
   * This builds the view model from fifteen ready dependencies. It does not set the session
   * service, so a direct caller must inject that separately, for example through
   * RoutinesListViewModel_MembersInjector.
   */
  public static RoutinesListViewModel newInstance(WorkoutRepository workoutRepository,
      RoutineTypeRepository routineTypeRepository,
      TopRatedRoutinesRepository topRatedRoutinesRepository,
      ActivityTypeRepository activityTypeRepository, ProRepository proRepository,
      MuscleRepository muscleRepository, ExerciseRepository exerciseRepository,
      MuscleGroupsRepository muscleGroupRepository, DeviceRepository deviceRepository,
      FavoriteRoutinesRepository favoriteRoutinesRepository, UserRepository userRepository,
      ResourceProvider resourceProvider, UserAnalytics analytics,
      DeviceGroupRepository deviceGroupRepository,
      NetworkConnectivityWatcher networkConnectivityWatcher) {
    return new RoutinesListViewModel(workoutRepository, routineTypeRepository, topRatedRoutinesRepository, activityTypeRepository, proRepository, muscleRepository, exerciseRepository, muscleGroupRepository, deviceRepository, favoriteRoutinesRepository, userRepository, resourceProvider, analytics, deviceGroupRepository, networkConnectivityWatcher);
  }
}
