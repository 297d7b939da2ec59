/*
 * Exposes KeyModule's constant true as a Dagger Factory of Boolean. Both get and the static
 * provide delegate to KeyModule.provide.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.services_auth;

import dagger.internal.Factory;

public final class GarminAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GarminAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GarminAuthViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is created when this holder class is first initialized on the first create
   * call, and every caller after that shares it.
   */
  private static final class InstanceHolder {
    private static final GarminAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GarminAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
