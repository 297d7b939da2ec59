/*
 * Creates RoutineItemViewModel instances under Dagger's Factory contract. Each get call resolves
 * the workout repository, device repository and network connectivity watcher from the stored
 * Providers and passes them to the constructor through newInstance. After the constructor returns,
 * get sets the session service through BaseViewModel_MembersInjector, so the view model is
 * complete only once get finishes. newInstance allows construction without that second step.
 */
package com.jaldetia.valmevo.ui.notifications;

import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.DeviceRepository;
import com.jaldetia.valmevo.data.repo.WorkoutRepository;
import com.jaldetia.valmevo.network.SessionService;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoutineItemViewModel_Factory implements Factory<RoutineItemViewModel> {
  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public RoutineItemViewModel_Factory(Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  /**
   * Each call yields a new view model and calls every Provider again, so sharing of repositories
   * between view models follows each Provider's scope. Argument order must match the
   * RoutineItemViewModel constructor.
   */
  @Override
  public RoutineItemViewModel get() {
    RoutineItemViewModel instance = newInstance(workoutRepositoryProvider.get(), deviceRepositoryProvider.get(), networkConnectivityWatcherProvider.get());
    // Runs after construction, so the session service is not yet assigned while the
    // RoutineItemViewModel constructor executes.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static RoutineItemViewModel_Factory create(
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new RoutineItemViewModel_Factory(workoutRepositoryProvider, deviceRepositoryProvider, networkConnectivityWatcherProvider, sessionServiceProvider);
  }

  /**
   * Skips session service injection, so a caller using this directly must inject that separately,
   * as get does.
   */
  public static RoutineItemViewModel newInstance(WorkoutRepository workoutRepository,
      DeviceRepository deviceRepository, NetworkConnectivityWatcher networkConnectivityWatcher) {
    return new RoutineItemViewModel(workoutRepository, deviceRepository, networkConnectivityWatcher);
  }
}
