/*
 * Supplies the Boolean key-set entry for FacebookViewModel as a Dagger Factory by delegating to
 * KeyModule.provide. The factory keeps no state, so create hands out one shared instance held in a
 * nested class.
 */
package com.jaldetia.valmevo.ui.onboarding_new.facebook_auth;

import dagger.internal.Factory;

public final class FacebookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FacebookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FacebookViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first call to create, so the single instance is built lazily
   * and exactly once under JVM class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final FacebookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FacebookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
