/*
 * Declares the hook through which a component injects members into a MainActivity.
 */
package com.jaldetia.valmevo.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
