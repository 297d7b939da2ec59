/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean. Every create() call returns the same
 * lazily built instance.
 */
package com.jaldetia.valmevo.ui.onboarding_new.entry;

import dagger.internal.Factory;

public final class EntryScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EntryScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EntryScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final EntryScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EntryScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
