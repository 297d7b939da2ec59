package com.jaldetia.valmevo.ble.device_service;

/**
 * Dagger implements this on the service component; Hilt_NtService.inject() calls it once per
 * service.
 */
public interface NtService_GeneratedInjector {
  void injectNtService(NtService ntService);
}
