/*
 * Entry point a component implements to fill a BaseRoutineActivity's fields.
 */
package com.jaldetia.valmevo.ble.core;

public interface BaseRoutineActivity_GeneratedInjector {
  void injectBaseRoutineActivity(BaseRoutineActivity baseRoutineActivity);
}
