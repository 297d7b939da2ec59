package com.jaldetia.valmevo.ui.routines.remote_routines;

/**
 * The Hilt component implements this to fill a RoutinesRemoteActivity's injected fields.
 */
public interface RoutinesRemoteActivity_GeneratedInjector {
  void injectRoutinesRemoteActivity(RoutinesRemoteActivity routinesRemoteActivity);
}
