/*
 * Adds create-time injection for PowerBasedDeviceService: onCreate injects first, then hands off
 * to BaseBleService.onCreate.
 */
package com.jaldetia.valmevo.ble.device_service;

import com.jaldetia.valmevo.ble.core.BaseBleService;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PowerBasedDeviceService extends BaseBleService {
  private boolean injected = false;

  Hilt_PowerBasedDeviceService() {
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  protected void inject() {
    // The flag limits the component injector to one run per instance, however many times inject()
    // is called, whether from onCreate or from BaseBleService, which also declares it.
    if (!injected) {
      injected = true;
      ((PowerBasedDeviceService_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPowerBasedDeviceService(((PowerBasedDeviceService) UnsafeCasts.unsafeCast(this)));
    }
  }
}
