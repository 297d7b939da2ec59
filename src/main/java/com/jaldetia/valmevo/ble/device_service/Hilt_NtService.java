/*
 * Injects NtService's fields once, through the service's component, at the start of onCreate and
 * before super.onCreate.
 */
package com.jaldetia.valmevo.ble.device_service;

import com.jaldetia.valmevo.ble.core.BaseBleService;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NtService extends BaseBleService {
  private boolean injected = false;

  Hilt_NtService() {
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  protected void inject() {
    // Only the first call injects; any later inject() call does nothing.
    if (!injected) {
      injected = true;
      ((NtService_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNtService(((NtService) UnsafeCasts.unsafeCast(this)));
    }
  }
}
