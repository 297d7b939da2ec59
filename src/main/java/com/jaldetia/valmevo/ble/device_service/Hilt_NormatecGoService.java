/*
 * Injects a NormatecGoService's fields once, at creation, through the component's
 * NormatecGoService_GeneratedInjector, before BaseBleService.onCreate runs.
 */
package com.jaldetia.valmevo.ble.device_service;

import com.jaldetia.valmevo.ble.core.BaseBleService;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NormatecGoService extends BaseBleService {
  private boolean injected = false;

  Hilt_NormatecGoService() {
  }

  @Override
  public void onCreate() {
    // Must stay ahead of super.onCreate, so the injected fields are already set when the base
    // onCreate runs.
    inject();
    super.onCreate();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((NormatecGoService_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNormatecGoService(((NormatecGoService) UnsafeCasts.unsafeCast(this)));
    }
  }
}
