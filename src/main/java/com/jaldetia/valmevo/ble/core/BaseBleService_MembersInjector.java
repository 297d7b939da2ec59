/*
 * Fills all twenty dependency fields of a BaseBleService, a subtype of BaseScannerService, for
 * Dagger. The constructor stores one Provider per field, and injectMembers calls each provider
 * once and writes the result straight into the instance. The three fields BaseBleService inherits
 * from BaseScannerService are set through BaseScannerService_MembersInjector's static setters. The
 * other seventeen are set through this class's own setters, so one instance gets its fields from
 * two injector classes. Each setter assigns the field as given, so those fields must be reachable
 * from this package and not final.
 */
package com.jaldetia.valmevo.ble.core;

import com.valmevo.ble.core.DeviceManagerProvider;
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics;
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner;
import com.jaldetia.valmevo.common.notification.NotificationsManager;
import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.data.repo.AttachmentRepository;
import com.jaldetia.valmevo.data.repo.CompleteCustomRoutineUseCase;
import com.jaldetia.valmevo.data.repo.DeviceGroupRepository;
import com.jaldetia.valmevo.data.repo.DevicePowerLevelRepository;
import com.jaldetia.valmevo.data.repo.DeviceRepository;
import com.jaldetia.valmevo.data.repo.ExerciseRepository;
import com.jaldetia.valmevo.data.repo.FavoriteRoutinesRepository;
import com.jaldetia.valmevo.data.repo.PairedDeviceRepository;
import com.jaldetia.valmevo.data.repo.UserRepository;
import com.jaldetia.valmevo.data.repo.WorkoutRepository;
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceGroupIdsUseCase;
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceIdsUseCase;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The provider fields are final and set once in the constructor, so one injector can be reused for
 * many instances. The constructor and create take the providers in declaration order. All twenty
 * parameter types differ, so a swap in argument order fails to compile rather than injecting the
 * wrong object.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseBleService_MembersInjector implements MembersInjector<BaseBleService> {
  // These first three are providers for the fields BaseScannerService declares; injectMembers uses
  // them before setting any BaseBleService field.
  private final Provider<BleDeviceScanner> scannerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  // Supplies the UserAnalytics for the service's analytics field. It is separate from
  // deviceAnalyticsProvider, which supplies a BleDeviceAnalytics, a type whose constructor itself
  // takes a UserAnalytics.
  private final Provider<UserAnalytics> analyticsProvider;

  // Supplies a DeviceManagerProvider, which ends up in the service field named
  // deviceManagerFactory; search by that field name, not by the type.
  private final Provider<DeviceManagerProvider> deviceManagerFactoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  private final Provider<ExerciseRepository> exerciseRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider;

  private final Provider<PairedDeviceRepository> pairedDeviceRepositoryProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  // Supplies the CompleteCustomRoutineUseCase object, which the service receives like any
  // repository, as a field set once per injectMembers call.
  private final Provider<CompleteCustomRoutineUseCase> completeCustomRoutineUseCaseProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  // Named after the field it fills, resourceProvider, rather than with the Provider suffix the
  // other fields carry, because the injected type itself is ResourceProvider.
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<DevicePowerLevelRepository> devicePowerLevelRepositoryProvider;

  private final Provider<BleDeviceAnalytics> deviceAnalyticsProvider;

  private final Provider<UpdateUserDeviceIdsUseCase> updateUserDeviceIdsUseCaseProvider;

  private final Provider<UpdateUserDeviceGroupIdsUseCase> updateUserDeviceGroupIdsUseCaseProvider;

  private final Provider<DeviceGroupRepository> deviceGroupRepositoryProvider;

  // Stores the providers without calling them, so no dependency is built until injectMembers runs.
  // A null provider is not rejected here; it fails only when injectMembers calls get() on it.
  public BaseBleService_MembersInjector(Provider<BleDeviceScanner> scannerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<DeviceManagerProvider> deviceManagerFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<ExerciseRepository> exerciseRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider,
      Provider<PairedDeviceRepository> pairedDeviceRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<CompleteCustomRoutineUseCase> completeCustomRoutineUseCaseProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<DevicePowerLevelRepository> devicePowerLevelRepositoryProvider,
      Provider<BleDeviceAnalytics> deviceAnalyticsProvider,
      Provider<UpdateUserDeviceIdsUseCase> updateUserDeviceIdsUseCaseProvider,
      Provider<UpdateUserDeviceGroupIdsUseCase> updateUserDeviceGroupIdsUseCaseProvider,
      Provider<DeviceGroupRepository> deviceGroupRepositoryProvider) {
    // Plain assignments; no provider is called and no argument is checked for null.
    this.scannerProvider = scannerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.deviceManagerFactoryProvider = deviceManagerFactoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.workoutRepositoryProvider = workoutRepositoryProvider;
    this.exerciseRepositoryProvider = exerciseRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.favoriteRoutinesRepositoryProvider = favoriteRoutinesRepositoryProvider;
    this.pairedDeviceRepositoryProvider = pairedDeviceRepositoryProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
    this.completeCustomRoutineUseCaseProvider = completeCustomRoutineUseCaseProvider;
    this.notificationsManagerProvider = notificationsManagerProvider;
    this.resourceProvider = resourceProvider;
    this.devicePowerLevelRepositoryProvider = devicePowerLevelRepositoryProvider;
    this.deviceAnalyticsProvider = deviceAnalyticsProvider;
    this.updateUserDeviceIdsUseCaseProvider = updateUserDeviceIdsUseCaseProvider;
    this.updateUserDeviceGroupIdsUseCaseProvider = updateUserDeviceGroupIdsUseCaseProvider;
    this.deviceGroupRepositoryProvider = deviceGroupRepositoryProvider;
  }

  // Returns a new injector holding the same twenty providers; it builds nothing itself and keeps
  // no state between calls.
  public static MembersInjector<BaseBleService> create(Provider<BleDeviceScanner> scannerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<UserAnalytics> analyticsProvider,
      Provider<DeviceManagerProvider> deviceManagerFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WorkoutRepository> workoutRepositoryProvider,
      Provider<ExerciseRepository> exerciseRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider,
      Provider<PairedDeviceRepository> pairedDeviceRepositoryProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider,
      Provider<CompleteCustomRoutineUseCase> completeCustomRoutineUseCaseProvider,
      Provider<NotificationsManager> notificationsManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<DevicePowerLevelRepository> devicePowerLevelRepositoryProvider,
      Provider<BleDeviceAnalytics> deviceAnalyticsProvider,
      Provider<UpdateUserDeviceIdsUseCase> updateUserDeviceIdsUseCaseProvider,
      Provider<UpdateUserDeviceGroupIdsUseCase> updateUserDeviceGroupIdsUseCaseProvider,
      Provider<DeviceGroupRepository> deviceGroupRepositoryProvider) {
    return new BaseBleService_MembersInjector(scannerProvider, coroutineScopeProvider, deviceRepositoryProvider, analyticsProvider, deviceManagerFactoryProvider, userRepositoryProvider, workoutRepositoryProvider, exerciseRepositoryProvider, attachmentRepositoryProvider, favoriteRoutinesRepositoryProvider, pairedDeviceRepositoryProvider, networkConnectivityWatcherProvider, completeCustomRoutineUseCaseProvider, notificationsManagerProvider, resourceProvider, devicePowerLevelRepositoryProvider, deviceAnalyticsProvider, updateUserDeviceIdsUseCaseProvider, updateUserDeviceGroupIdsUseCaseProvider, deviceGroupRepositoryProvider);
  }

  // Sets every field of the given service, one provider call per field, in the order written
  // below. If any get() throws, the fields after it keep their previous values. Calling this twice
  // sets every field again with whatever the providers return the second time.
  @Override
  public void injectMembers(BaseBleService instance) {
    // The service is passed where a BaseScannerService is expected, which compiles only because
    // BaseBleService is a subtype of it. These three lines keep the inherited fields in step with
    // BaseScannerService_MembersInjector.
    BaseScannerService_MembersInjector.injectScanner(instance, scannerProvider.get());
    BaseScannerService_MembersInjector.injectCoroutineScope(instance, coroutineScopeProvider.get());
    BaseScannerService_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    // From here on, only fields declared for BaseBleService are set, through the setters of this
    // class.
    injectAnalytics(instance, analyticsProvider.get());
    injectDeviceManagerFactory(instance, deviceManagerFactoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectWorkoutRepository(instance, workoutRepositoryProvider.get());
    injectExerciseRepository(instance, exerciseRepositoryProvider.get());
    injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
    injectFavoriteRoutinesRepository(instance, favoriteRoutinesRepositoryProvider.get());
    injectPairedDeviceRepository(instance, pairedDeviceRepositoryProvider.get());
    injectNetworkConnectivityWatcher(instance, networkConnectivityWatcherProvider.get());
    injectCompleteCustomRoutineUseCase(instance, completeCustomRoutineUseCaseProvider.get());
    injectNotificationsManager(instance, notificationsManagerProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectDevicePowerLevelRepository(instance, devicePowerLevelRepositoryProvider.get());
    // deviceAnalytics gets the BleDeviceAnalytics object, while the analytics field set earlier
    // holds the UserAnalytics; the two are kept in different fields.
    injectDeviceAnalytics(instance, deviceAnalyticsProvider.get());
    injectUpdateUserDeviceIdsUseCase(instance, updateUserDeviceIdsUseCaseProvider.get());
    injectUpdateUserDeviceGroupIdsUseCase(instance, updateUserDeviceGroupIdsUseCaseProvider.get());
    injectDeviceGroupRepository(instance, deviceGroupRepositoryProvider.get());
  }

  // Each static setter writes one field and nothing else: no null check, no copy, no call into the
  // service. Code that already holds a value can call a setter directly to set that single field.
  public static void injectAnalytics(BaseBleService instance, UserAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectDeviceManagerFactory(BaseBleService instance,
      DeviceManagerProvider deviceManagerFactory) {
    instance.deviceManagerFactory = deviceManagerFactory;
  }

  public static void injectUserRepository(BaseBleService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectWorkoutRepository(BaseBleService instance,
      WorkoutRepository workoutRepository) {
    instance.workoutRepository = workoutRepository;
  }

  public static void injectExerciseRepository(BaseBleService instance,
      ExerciseRepository exerciseRepository) {
    instance.exerciseRepository = exerciseRepository;
  }

  public static void injectAttachmentRepository(BaseBleService instance,
      AttachmentRepository attachmentRepository) {
    instance.attachmentRepository = attachmentRepository;
  }

  public static void injectFavoriteRoutinesRepository(BaseBleService instance,
      FavoriteRoutinesRepository favoriteRoutinesRepository) {
    instance.favoriteRoutinesRepository = favoriteRoutinesRepository;
  }

  public static void injectPairedDeviceRepository(BaseBleService instance,
      PairedDeviceRepository pairedDeviceRepository) {
    instance.pairedDeviceRepository = pairedDeviceRepository;
  }

  public static void injectNetworkConnectivityWatcher(BaseBleService instance,
      NetworkConnectivityWatcher networkConnectivityWatcher) {
    instance.networkConnectivityWatcher = networkConnectivityWatcher;
  }

  public static void injectCompleteCustomRoutineUseCase(BaseBleService instance,
      CompleteCustomRoutineUseCase completeCustomRoutineUseCase) {
    instance.completeCustomRoutineUseCase = completeCustomRoutineUseCase;
  }

  public static void injectNotificationsManager(BaseBleService instance,
      NotificationsManager notificationsManager) {
    instance.notificationsManager = notificationsManager;
  }

  // Being static, this setter cannot see the injector's resourceProvider field of the same name;
  // the value assigned is always the parameter.
  public static void injectResourceProvider(BaseBleService instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectDevicePowerLevelRepository(BaseBleService instance,
      DevicePowerLevelRepository devicePowerLevelRepository) {
    instance.devicePowerLevelRepository = devicePowerLevelRepository;
  }

  public static void injectDeviceAnalytics(BaseBleService instance,
      BleDeviceAnalytics deviceAnalytics) {
    instance.deviceAnalytics = deviceAnalytics;
  }

  // Sets the use case for device ids. The group-id use case is set separately by the next setter,
  // and either can be replaced alone.
  public static void injectUpdateUserDeviceIdsUseCase(BaseBleService instance,
      UpdateUserDeviceIdsUseCase updateUserDeviceIdsUseCase) {
    instance.updateUserDeviceIdsUseCase = updateUserDeviceIdsUseCase;
  }

  public static void injectUpdateUserDeviceGroupIdsUseCase(BaseBleService instance,
      UpdateUserDeviceGroupIdsUseCase updateUserDeviceGroupIdsUseCase) {
    instance.updateUserDeviceGroupIdsUseCase = updateUserDeviceGroupIdsUseCase;
  }

  // This is the last setter injectMembers calls, so deviceGroupRepository is the last field to
  // receive a value; a failure in any earlier provider leaves it unset.
  public static void injectDeviceGroupRepository(BaseBleService instance,
      DeviceGroupRepository deviceGroupRepository) {
    instance.deviceGroupRepository = deviceGroupRepository;
  }
}
