/*
 * Declares the single method through which a RoutineItemActivity receives its injected members.
 */
package com.jaldetia.valmevo.ui.notifications;

public interface RoutineItemActivity_GeneratedInjector {
  void injectRoutineItemActivity(RoutineItemActivity routineItemActivity);
}
