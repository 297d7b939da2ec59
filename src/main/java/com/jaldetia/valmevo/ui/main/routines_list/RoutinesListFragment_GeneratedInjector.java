/*
 * Declares the single method a component exposes to inject a RoutinesListFragment.
 */
package com.jaldetia.valmevo.ui.main.routines_list;

public interface RoutinesListFragment_GeneratedInjector {
  void injectRoutinesListFragment(RoutinesListFragment routinesListFragment);
}
