/*
 * Exposes the Boolean key-set entry for UnverifiedAccountViewModel as a Dagger Factory by
 * forwarding to KeyModule.provide. Because the factory holds no state, create returns one shared
 * instance kept in a nested holder class.
 */
package com.jaldetia.valmevo.ui.onboarding_new.unverified_account;

import dagger.internal.Factory;

public final class UnverifiedAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UnverifiedAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UnverifiedAccountViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder is loaded when create first reaches it, so this instance is built lazily and
     * once, under JVM class-initialization rules.
     */
    private static final UnverifiedAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnverifiedAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
