/*
 * Base of Venom2Service that fills its injected fields once, when the service is created, ahead of
 * BaseBleService.onCreate.
 */
package com.jaldetia.valmevo.ble.device_service;

import com.jaldetia.valmevo.ble.core.BaseBleService;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Venom2Service extends BaseBleService {
  private boolean injected = false;

  Hilt_Venom2Service() {
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set first, so if the injector call then throws, later inject() calls will not retry it.
      injected = true;
      ((Venom2Service_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVenom2Service(((Venom2Service) UnsafeCasts.unsafeCast(this)));
    }
  }
}
