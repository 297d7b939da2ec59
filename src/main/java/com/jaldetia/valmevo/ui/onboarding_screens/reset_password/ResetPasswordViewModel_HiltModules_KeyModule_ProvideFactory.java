/*
 * Turns the reset-password KeyModule's boolean into a Dagger Factory. get() boxes the result of
 * provide(), which forwards to KeyModule.provide() and therefore always gives true. create()
 * returns one shared instance.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.reset_password;

import dagger.internal.Factory;

public final class ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetPasswordViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A static holder class creates INSTANCE the first time create() reads it, and Java's class
   * initialization guarantees that happens once.
   */
  private static final class InstanceHolder {
    private static final ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
