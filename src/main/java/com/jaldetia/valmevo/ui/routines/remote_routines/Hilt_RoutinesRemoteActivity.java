/*
 * Fills the activity's fields once. inject() sets the flag, then casts the component to the
 * RoutinesRemoteActivity injector and passes itself in, so repeat calls do nothing.
 */
package com.jaldetia.valmevo.ui.routines.remote_routines;

import com.jaldetia.valmevo.ble.core.BaseRoutineActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects a RoutinesRemoteActivity as a whole, its BaseRoutineActivity fields included.
 */
public abstract class Hilt_RoutinesRemoteActivity extends BaseRoutineActivity {
  private boolean injected = false;

  Hilt_RoutinesRemoteActivity() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RoutinesRemoteActivity_GeneratedInjector) this.generatedComponent()).injectRoutinesRemoteActivity(UnsafeCasts.<RoutinesRemoteActivity>unsafeCast(this));
    }
  }
}
