/*
 * Injects a VenomGoService on creation: onCreate calls inject, which asks the component for a
 * VenomGoService_GeneratedInjector and applies it once, then BaseBleService.onCreate runs.
 */
package com.jaldetia.valmevo.ble.device_service;

import com.jaldetia.valmevo.ble.core.BaseBleService;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VenomGoService extends BaseBleService {
  private boolean injected = false;

  Hilt_VenomGoService() {
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  protected void inject() {
    // Skips injection when it is already done, so onCreate and any other inject() caller share a
    // single injection.
    if (!injected) {
      injected = true;
      ((VenomGoService_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVenomGoService(((VenomGoService) UnsafeCasts.unsafeCast(this)));
    }
  }
}
