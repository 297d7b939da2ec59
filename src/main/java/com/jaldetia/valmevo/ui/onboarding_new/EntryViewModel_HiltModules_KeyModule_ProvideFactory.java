/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean. create() hands out one shared
 * instance, which is built on first use.
 */
package com.jaldetia.valmevo.ui.onboarding_new;

import dagger.internal.Factory;

public final class EntryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EntryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EntryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final EntryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EntryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
