/*
 * Gives NormatecEliteService one-time field injection at creation; inject runs before
 * BaseBleService.onCreate, so the base class's setup already has its dependencies.
 */
package com.jaldetia.valmevo.ble.device_service;

import com.jaldetia.valmevo.ble.core.BaseBleService;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NormatecEliteService extends BaseBleService {
  private boolean injected = false;

  Hilt_NormatecEliteService() {
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  protected void inject() {
    // The guard makes repeat calls do nothing. The instance must also implement
    // GeneratedComponentManagerHolder and be a NormatecEliteService, or the casts throw
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((NormatecEliteService_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNormatecEliteService(((NormatecEliteService) UnsafeCasts.unsafeCast(this)));
    }
  }
}
