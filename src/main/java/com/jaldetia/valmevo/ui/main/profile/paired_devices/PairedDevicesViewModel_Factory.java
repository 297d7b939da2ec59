/*
 * Builds PairedDevicesViewModel instances for Dagger. The constructor keeps one Provider per
 * dependency. get() pulls a device repository, a paired-device repository and a BLE scanner from
 * those providers and passes them to newInstance. It then sets the session service on the new view
 * model through the base view model's members injector. The session service never reaches the view
 * model's constructor; it is only set once the object exists.
 */
package com.jaldetia.valmevo.ui.main.profile.paired_devices;

import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner;
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel_MembersInjector;
import com.jaldetia.valmevo.data.repo.DeviceRepository;
import com.jaldetia.valmevo.data.repo.PairedDeviceRepository;
import com.jaldetia.valmevo.network.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairedDevicesViewModel_Factory implements Factory<PairedDevicesViewModel> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<PairedDeviceRepository> pairedDeviceRepositoryProvider;

  private final Provider<BleDeviceScanner> scannerProvider;

  private final Provider<SessionService> sessionServiceProvider;

  public PairedDevicesViewModel_Factory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<PairedDeviceRepository> pairedDeviceRepositoryProvider,
      Provider<BleDeviceScanner> scannerProvider, Provider<SessionService> sessionServiceProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.pairedDeviceRepositoryProvider = pairedDeviceRepositoryProvider;
    this.scannerProvider = scannerProvider;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public PairedDevicesViewModel get() {
    // Each call to get() asks every provider for a fresh value. Whether the view model shares its
    // repositories and scanner with others depends on how those providers are scoped, not on this
    // factory. Java evaluates the arguments left to right, so the three dependencies are obtained
    // in that order.
    PairedDevicesViewModel instance = newInstance(deviceRepositoryProvider.get(), pairedDeviceRepositoryProvider.get(), scannerProvider.get());
    // This runs after the constructor returns, so code in the view model's constructor cannot see
    // the session service set here.
    BaseViewModel_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static PairedDevicesViewModel_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<PairedDeviceRepository> pairedDeviceRepositoryProvider,
      Provider<BleDeviceScanner> scannerProvider, Provider<SessionService> sessionServiceProvider) {
    return new PairedDevicesViewModel_Factory(deviceRepositoryProvider, pairedDeviceRepositoryProvider, scannerProvider, sessionServiceProvider);
  }

  /**
   * This is a plain constructor call. It leaves the base session service unset, so a caller using
   * it directly must inject that service itself.
   */
  public static PairedDevicesViewModel newInstance(DeviceRepository deviceRepository,
      PairedDeviceRepository pairedDeviceRepository, BleDeviceScanner scanner) {
    return new PairedDevicesViewModel(deviceRepository, pairedDeviceRepository, scanner);
  }
}
