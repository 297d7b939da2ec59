/*
 * Method the component supplies so that Hilt_PowerBasedDeviceService.inject can inject a
 * PowerBasedDeviceService.
 */
package com.jaldetia.valmevo.ble.device_service;

public interface PowerBasedDeviceService_GeneratedInjector {
  void injectPowerBasedDeviceService(PowerBasedDeviceService powerBasedDeviceService);
}
