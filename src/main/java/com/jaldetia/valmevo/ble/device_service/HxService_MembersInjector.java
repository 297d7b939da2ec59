/*
 * Fills every injectable field of an HxService from 21 javax.inject Providers. The constructor and
 * create only store the providers, and nothing is fetched until injectMembers runs. Each
 * injectMembers call calls get() on each provider once and passes the value to a setter. Fields
 * for the scanner and BLE service layers go through those classes' own members injectors. The one
 * field handled here directly, the error dialog mapper, is set last by the static helper at the
 * bottom.
 */
package com.jaldetia.valmevo.ble.device_service;

import com.valmevo.ble.core.DeviceManagerProvider;
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics;
import com.jaldetia.valmevo.ble.core.BaseBleService_MembersInjector;
import com.jaldetia.valmevo.ble.core.BaseScannerService_MembersInjector;
import com.jaldetia.valmevo.ble.device_service.error.HxErrorDialogMapper;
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
 * Implements dagger's MembersInjector, so it writes fields into an HxService that already exists
 * rather than building one. The class is final and keeps no state besides the providers.
 */
public final class HxService_MembersInjector implements MembersInjector<HxService> {
  /**
   * Providers are held unevaluated for the injector's lifetime. None is null-checked, so a null
   * provider only shows up as a NullPointerException inside injectMembers. Whether each get()
   * returns a shared or a fresh object depends on how that provider is bound.
   */
  private final Provider<BleDeviceScanner> scannerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<UserAnalytics> analyticsProvider;

  /**
   * Holds a Provider of DeviceManagerProvider. Its value reaches the service through
   * injectDeviceManagerFactory, so the field name follows the setter rather than the type.
   */
  private final Provider<DeviceManagerProvider> deviceManagerFactoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WorkoutRepository> workoutRepositoryProvider;

  private final Provider<ExerciseRepository> exerciseRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<FavoriteRoutinesRepository> favoriteRoutinesRepositoryProvider;

  private final Provider<PairedDeviceRepository> pairedDeviceRepositoryProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  private final Provider<CompleteCustomRoutineUseCase> completeCustomRoutineUseCaseProvider;

  private final Provider<NotificationsManager> notificationsManagerProvider;

  /**
   * Named resourceProvider, but it is the javax Provider wrapping a ResourceProvider. get() yields
   * the ResourceProvider itself, which injectMembers passes to injectResourceProvider.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<DevicePowerLevelRepository> devicePowerLevelRepositoryProvider;

  private final Provider<BleDeviceAnalytics> deviceAnalyticsProvider;

  private final Provider<UpdateUserDeviceIdsUseCase> updateUserDeviceIdsUseCaseProvider;

  private final Provider<UpdateUserDeviceGroupIdsUseCase> updateUserDeviceGroupIdsUseCaseProvider;

  private final Provider<DeviceGroupRepository> deviceGroupRepositoryProvider;

  /**
   * The only provider whose value is not passed to a base-class injector; it feeds
   * injectErrorDialogMapper at the end of injectMembers.
   */
  private final Provider<HxErrorDialogMapper> errorDialogMapperProvider;

  /**
   * Copies each argument into the field of the same name with no checks or calls, so construction
   * cannot fail on a bad provider. All 21 parameter types differ, so reordering the parameters
   * makes the positional call in create fail to compile instead of silently swapping bindings.
   */
  public HxService_MembersInjector(Provider<BleDeviceScanner> scannerProvider,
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
      Provider<DeviceGroupRepository> deviceGroupRepositoryProvider,
      Provider<HxErrorDialogMapper> errorDialogMapperProvider) {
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
    this.errorDialogMapperProvider = errorDialogMapperProvider;
  }

  /**
   * Forwards its arguments, in the same order, to the constructor. It caches nothing, so two calls
   * return two independent injectors sharing the same provider objects. Using both on one service
   * would overwrite its fields with values read again from those providers.
   */
  public static MembersInjector<HxService> create(Provider<BleDeviceScanner> scannerProvider,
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
      Provider<DeviceGroupRepository> deviceGroupRepositoryProvider,
      Provider<HxErrorDialogMapper> errorDialogMapperProvider) {
    return new HxService_MembersInjector(scannerProvider, coroutineScopeProvider, deviceRepositoryProvider, analyticsProvider, deviceManagerFactoryProvider, userRepositoryProvider, workoutRepositoryProvider, exerciseRepositoryProvider, attachmentRepositoryProvider, favoriteRoutinesRepositoryProvider, pairedDeviceRepositoryProvider, networkConnectivityWatcherProvider, completeCustomRoutineUseCaseProvider, notificationsManagerProvider, resourceProvider, devicePowerLevelRepositoryProvider, deviceAnalyticsProvider, updateUserDeviceIdsUseCaseProvider, updateUserDeviceGroupIdsUseCaseProvider, deviceGroupRepositoryProvider, errorDialogMapperProvider);
  }

  /**
   * Writes all 21 fields in a fixed order: three through BaseScannerService_MembersInjector,
   * seventeen through BaseBleService_MembersInjector, then the error dialog mapper. Each get()
   * runs just before its setter, so if a provider throws partway, earlier fields stay set and
   * later ones keep their previous values. Calling it again on the same service reads every
   * provider again and overwrites each field.
   */
  @Override
  public void injectMembers(HxService instance) {
    // The scanner, coroutine scope and device repository are written by
    // BaseScannerService_MembersInjector's static setters, one call per field, each taking the
    // instance and the provided value.
    BaseScannerService_MembersInjector.injectScanner(instance, scannerProvider.get());
    BaseScannerService_MembersInjector.injectCoroutineScope(instance, coroutineScopeProvider.get());
    BaseScannerService_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    // From the analytics field through the device group repository, each value goes through the
    // matching static setter on BaseBleService_MembersInjector.
    BaseBleService_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseBleService_MembersInjector.injectDeviceManagerFactory(instance, deviceManagerFactoryProvider.get());
    BaseBleService_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseBleService_MembersInjector.injectWorkoutRepository(instance, workoutRepositoryProvider.get());
    BaseBleService_MembersInjector.injectExerciseRepository(instance, exerciseRepositoryProvider.get());
    BaseBleService_MembersInjector.injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
    BaseBleService_MembersInjector.injectFavoriteRoutinesRepository(instance, favoriteRoutinesRepositoryProvider.get());
    BaseBleService_MembersInjector.injectPairedDeviceRepository(instance, pairedDeviceRepositoryProvider.get());
    BaseBleService_MembersInjector.injectNetworkConnectivityWatcher(instance, networkConnectivityWatcherProvider.get());
    BaseBleService_MembersInjector.injectCompleteCustomRoutineUseCase(instance, completeCustomRoutineUseCaseProvider.get());
    BaseBleService_MembersInjector.injectNotificationsManager(instance, notificationsManagerProvider.get());
    BaseBleService_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    BaseBleService_MembersInjector.injectDevicePowerLevelRepository(instance, devicePowerLevelRepositoryProvider.get());
    // Supplies BleDeviceAnalytics, which is a separate object from the UserAnalytics passed to
    // injectAnalytics.
    BaseBleService_MembersInjector.injectDeviceAnalytics(instance, deviceAnalyticsProvider.get());
    BaseBleService_MembersInjector.injectUpdateUserDeviceIdsUseCase(instance, updateUserDeviceIdsUseCaseProvider.get());
    BaseBleService_MembersInjector.injectUpdateUserDeviceGroupIdsUseCase(instance, updateUserDeviceGroupIdsUseCaseProvider.get());
    BaseBleService_MembersInjector.injectDeviceGroupRepository(instance, deviceGroupRepositoryProvider.get());
    // Last step, after every base-class field is set; it uses this class's own static setter
    // because no base-class injector covers this field.
    injectErrorDialogMapper(instance, errorDialogMapperProvider.get());
  }

  /**
   * Assigns instance.errorDialogMapper directly, so the field must stay accessible from this
   * package; making it private or renaming it breaks this method. It performs no null check, so
   * passing null leaves the field null. Being public and static, it can set this one field without
   * touching the other twenty.
   */
  public static void injectErrorDialogMapper(HxService instance,
      HxErrorDialogMapper errorDialogMapper) {
    instance.errorDialogMapper = errorDialogMapper;
  }
}
