/*
 * Fills the injectable fields of a PowerBasedDeviceService from twenty-one javax.inject Providers
 * held by one injector object. Building the injector, whether through the constructor or through
 * create, only stores the providers and fetches nothing. Each call to injectMembers calls get()
 * once on every provider, in field order. It passes the first three values to
 * BaseScannerService_MembersInjector and the next seventeen to BaseBleService_MembersInjector. The
 * last value goes to this class's own injectCompleteRoutineUseCase. The injector keeps no state
 * besides the providers, so it can be reused for any number of instances.
 */
package com.jaldetia.valmevo.ble.device_service;

import com.valmevo.ble.core.DeviceManagerProvider;
import com.jaldetia.valmevo.ble.analytics.BleDeviceAnalytics;
import com.jaldetia.valmevo.ble.core.BaseBleService_MembersInjector;
import com.jaldetia.valmevo.ble.core.BaseScannerService_MembersInjector;
import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner;
import com.jaldetia.valmevo.common.notification.NotificationsManager;
import com.jaldetia.valmevo.common.resources.ResourceProvider;
import com.jaldetia.valmevo.data.repo.AttachmentRepository;
import com.jaldetia.valmevo.data.repo.CompleteCustomRoutineUseCase;
import com.jaldetia.valmevo.data.repo.CompleteRoutineUseCase;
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
 * Silences unchecked, raw-type, Kotlin-internal and cast warnings for the whole injector class,
 * which implements dagger.MembersInjector for PowerBasedDeviceService.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PowerBasedDeviceService_MembersInjector implements MembersInjector<PowerBasedDeviceService> {
  // Each field keeps a Provider rather than a value, so every injectMembers call asks it again.
  // The binding behind the provider decides whether two instances receive the same object or
  // separate ones.
  private final Provider<BleDeviceScanner> scannerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<UserAnalytics> analyticsProvider;

  // Holds a DeviceManagerProvider despite the factory wording in the field name. Its value reaches
  // the instance through injectDeviceManagerFactory.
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

  // The only field not named with a Provider suffix, yet it is still a javax.inject Provider.
  // Calling get() on it yields the ResourceProvider object itself.
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<DevicePowerLevelRepository> devicePowerLevelRepositoryProvider;

  private final Provider<BleDeviceAnalytics> deviceAnalyticsProvider;

  private final Provider<UpdateUserDeviceIdsUseCase> updateUserDeviceIdsUseCaseProvider;

  private final Provider<UpdateUserDeviceGroupIdsUseCase> updateUserDeviceGroupIdsUseCaseProvider;

  private final Provider<DeviceGroupRepository> deviceGroupRepositoryProvider;

  // The only dependency written by this class's own helper rather than by a base-service injector,
  // and the last one set during injection.
  private final Provider<CompleteRoutineUseCase> completeRoutineUseCaseProvider;

  // Stores the providers as given, with no null checks. A null provider is not noticed here; it
  // throws a NullPointerException only when injectMembers later calls get() on it.
  public PowerBasedDeviceService_MembersInjector(Provider<BleDeviceScanner> scannerProvider,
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
      Provider<CompleteRoutineUseCase> completeRoutineUseCaseProvider) {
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
    this.completeRoutineUseCaseProvider = completeRoutineUseCaseProvider;
  }

  // Static factory that forwards its arguments in the same order to the constructor. Every
  // parameter is a Provider with a different type argument, so passing two of them in the wrong
  // order fails to compile rather than injecting the wrong object.
  public static MembersInjector<PowerBasedDeviceService> create(
      Provider<BleDeviceScanner> scannerProvider, Provider<CoroutineScope> coroutineScopeProvider,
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
      Provider<CompleteRoutineUseCase> completeRoutineUseCaseProvider) {
    return new PowerBasedDeviceService_MembersInjector(scannerProvider, coroutineScopeProvider, deviceRepositoryProvider, analyticsProvider, deviceManagerFactoryProvider, userRepositoryProvider, workoutRepositoryProvider, exerciseRepositoryProvider, attachmentRepositoryProvider, favoriteRoutinesRepositoryProvider, pairedDeviceRepositoryProvider, networkConnectivityWatcherProvider, completeCustomRoutineUseCaseProvider, notificationsManagerProvider, resourceProvider, devicePowerLevelRepositoryProvider, deviceAnalyticsProvider, updateUserDeviceIdsUseCaseProvider, updateUserDeviceGroupIdsUseCaseProvider, deviceGroupRepositoryProvider, completeRoutineUseCaseProvider);
  }

  // The steps run strictly in sequence. If any get() call throws, the fields already written stay
  // set on the instance, and every later field keeps whatever value it had before.
  @Override
  public void injectMembers(PowerBasedDeviceService instance) {
    // The scanner, coroutine scope and device repository are written through the scanner-service
    // helper, ahead of all other fields.
    BaseScannerService_MembersInjector.injectScanner(instance, scannerProvider.get());
    BaseScannerService_MembersInjector.injectCoroutineScope(instance, coroutineScopeProvider.get());
    BaseScannerService_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
    // The following seventeen values, from analytics through the device group repository, are
    // written through the BLE-service helper, in the same order as the fields are declared.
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
    BaseBleService_MembersInjector.injectDeviceAnalytics(instance, deviceAnalyticsProvider.get());
    BaseBleService_MembersInjector.injectUpdateUserDeviceIdsUseCase(instance, updateUserDeviceIdsUseCaseProvider.get());
    BaseBleService_MembersInjector.injectUpdateUserDeviceGroupIdsUseCase(instance, updateUserDeviceGroupIdsUseCaseProvider.get());
    BaseBleService_MembersInjector.injectDeviceGroupRepository(instance, deviceGroupRepositoryProvider.get());
    // Sets completeRoutineUseCase last, using this class's static helper with a value freshly
    // taken from its provider.
    injectCompleteRoutineUseCase(instance, completeRoutineUseCaseProvider.get());
  }

  // Being public and static, it can be called without an injector instance and takes a ready value
  // instead of a provider. It writes the field directly, so completeRoutineUseCase must be
  // accessible from this package. A null instance throws a NullPointerException, and a null value
  // is stored unchanged.
  public static void injectCompleteRoutineUseCase(PowerBasedDeviceService instance,
      CompleteRoutineUseCase completeRoutineUseCase) {
    instance.completeRoutineUseCase = completeRoutineUseCase;
  }
}
