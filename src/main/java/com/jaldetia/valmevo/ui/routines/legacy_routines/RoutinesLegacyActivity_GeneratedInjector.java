package com.jaldetia.valmevo.ui.routines.legacy_routines;

/**
 * The Hilt component implements this to fill a RoutinesLegacyActivity's injected fields.
 */
public interface RoutinesLegacyActivity_GeneratedInjector {
  void injectRoutinesLegacyActivity(RoutinesLegacyActivity routinesLegacyActivity);
}
