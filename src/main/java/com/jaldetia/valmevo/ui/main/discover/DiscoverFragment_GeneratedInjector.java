/*
 * Declares the single method a component exposes to inject a DiscoverFragment.
 */
package com.jaldetia.valmevo.ui.main.discover;

public interface DiscoverFragment_GeneratedInjector {
  void injectDiscoverFragment(DiscoverFragment discoverFragment);
}
