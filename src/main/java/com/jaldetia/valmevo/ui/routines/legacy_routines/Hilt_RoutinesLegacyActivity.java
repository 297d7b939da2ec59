/*
 * Performs the one-time field injection of a RoutinesLegacyActivity: inject() casts this to that
 * subclass and passes it to the component's RoutinesLegacyActivity_GeneratedInjector method.
 */
package com.jaldetia.valmevo.ui.routines.legacy_routines;

import com.jaldetia.valmevo.ble.core.BaseRoutineActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects a RoutinesLegacyActivity as a whole, its BaseRoutineActivity fields included.
 */
public abstract class Hilt_RoutinesLegacyActivity extends BaseRoutineActivity {
  private boolean injected = false;

  Hilt_RoutinesLegacyActivity() {
    super();
  }

  @Override
  protected void inject() {
    // Later calls return early, so fields are injected at most once.
    if (!injected) {
      injected = true;
      ((RoutinesLegacyActivity_GeneratedInjector) this.generatedComponent()).injectRoutinesLegacyActivity(UnsafeCasts.<RoutinesLegacyActivity>unsafeCast(this));
    }
  }
}
