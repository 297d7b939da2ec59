/*
 * Triggers field injection when the service starts: onCreate calls inject() before
 * super.onCreate(). inject() gets the component from this object, casts it to
 * BaseBleService_GeneratedInjector and passes itself in.
 */
package com.jaldetia.valmevo.ble.core;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseBleService extends BaseScannerService {
  private boolean injected = false;

  Hilt_BaseBleService() {
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  protected void inject() {
    // The flag keeps a second inject() call, from any caller, from injecting again.
    if (!injected) {
      injected = true;
      ((BaseBleService_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBaseBleService((BaseBleService) UnsafeCasts.unsafeCast(this));
    }
  }
}
