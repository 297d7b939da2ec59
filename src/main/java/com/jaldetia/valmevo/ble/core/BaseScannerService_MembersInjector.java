/*
 * Sets the three dependency fields of a BaseScannerService for Dagger: scanner, coroutineScope and
 * deviceRepository. injectMembers calls each stored provider once, in that order, and passes the
 * value to a static setter that assigns the field directly.
 */
package com.jaldetia.valmevo.ble.core;

import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner;
import com.jaldetia.valmevo.data.repo.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseScannerService_MembersInjector implements MembersInjector<BaseScannerService> {
  private final Provider<BleDeviceScanner> scannerProvider;

  // The scope object is stored as given; this injector neither starts nor cancels it.
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public BaseScannerService_MembersInjector(Provider<BleDeviceScanner> scannerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.scannerProvider = scannerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  public static MembersInjector<BaseScannerService> create(
      Provider<BleDeviceScanner> scannerProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new BaseScannerService_MembersInjector(scannerProvider, coroutineScopeProvider, deviceRepositoryProvider);
  }

  // A provider that throws stops the run, leaving the fields after it as they were.
  @Override
  public void injectMembers(BaseScannerService instance) {
    injectScanner(instance, scannerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
  }

  // BaseBleService_MembersInjector also calls these static setters for the same three fields on a
  // BaseBleService, so a change to their names or parameters affects both injectors.
  public static void injectScanner(BaseScannerService instance, BleDeviceScanner scanner) {
    instance.scanner = scanner;
  }

  public static void injectCoroutineScope(BaseScannerService instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  public static void injectDeviceRepository(BaseScannerService instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }
}
