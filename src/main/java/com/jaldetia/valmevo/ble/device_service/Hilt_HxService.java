/*
 * Injects an HxService's dependencies as the service is created: onCreate calls inject before
 * BaseBleService.onCreate, so the base setup already sees the injected fields.
 */
package com.jaldetia.valmevo.ble.device_service;

import com.jaldetia.valmevo.ble.core.BaseBleService;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HxService extends BaseBleService {
  private boolean injected = false;

  Hilt_HxService() {
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so any later inject() returns at once without
      // injecting again.
      injected = true;
      ((HxService_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHxService(((HxService) UnsafeCasts.unsafeCast(this)));
    }
  }
}
