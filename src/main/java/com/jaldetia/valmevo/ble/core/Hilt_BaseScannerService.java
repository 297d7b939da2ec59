/*
 * Lazily creates the service's Hilt component and injects the service once when it is created,
 * before Service.onCreate runs.
 */
package com.jaldetia.valmevo.ble.core;

import android.app.Service;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The root of the device services' Hilt chain: it owns the service component, and each subclass's
 * Hilt_ class overrides inject() to inject its own type.
 */
public abstract class Hilt_BaseScannerService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_BaseScannerService() {
    super();
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate so fields are set for any code that follows it in a
    // subclass's onCreate.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The volatile field and the check inside the lock ensure that only one
    // ServiceComponentManager is built, even with concurrent callers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // The private flag makes repeat calls do nothing at this level.
    if (!injected) {
      injected = true;
      ((BaseScannerService_GeneratedInjector) this.generatedComponent()).injectBaseScannerService(UnsafeCasts.<BaseScannerService>unsafeCast(this));
    }
  }
}
