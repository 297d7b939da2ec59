/*
 * Declares the single method a component exposes to inject a HomeFragment.
 */
package com.jaldetia.valmevo.ui.main.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
