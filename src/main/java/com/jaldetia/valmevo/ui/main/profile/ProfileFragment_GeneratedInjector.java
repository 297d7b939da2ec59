/*
 * Declares the single method a component exposes to inject a ProfileFragment.
 */
package com.jaldetia.valmevo.ui.main.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
