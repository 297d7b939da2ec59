package com.jaldetia.valmevo;

/**
 * SingletonC below implements this, so ValmevoApp is injected from the app-wide graph.
 */
public interface ValmevoApp_GeneratedInjector {
  void injectValmevoApp(ValmevoApp valmevoApp);
}
