/*
 * Builds the application's Hilt component on demand and injects the application once, just before
 * Application.onCreate runs. The component is created through the supplier the first time
 * generatedComponent is asked for.
 */
package com.jaldetia.valmevo;

import android.app.Application;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt gives ValmevoApp: it creates the app-wide component (Dagger generates
 * DaggerValmevoApp_HiltComponents_SingletonC from ValmevoApp_HiltComponents) and injects the
 * application before its onCreate runs.
 */
public abstract class Hilt_ValmevoApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Keeps a second onCreate call from injecting the fields again.
   */
  private boolean injected = false;

  /**
   * The supplier only runs when the manager first needs the component.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerValmevoApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ValmevoApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injecting first means the subclass's fields are set before any code that follows its call to
    // super.onCreate.
    if (!injected) {
      injected = true;
      ((ValmevoApp_GeneratedInjector) generatedComponent()).injectValmevoApp(UnsafeCasts.<ValmevoApp>unsafeCast(this));
    }
    super.onCreate();
  }
}
