/*
 * Wraps KeyModule.provide() as a Factory<Boolean>, so get() boxes its constant true. create()
 * returns a single shared instance from the nested InstanceHolder, which the JVM initializes on
 * first use of that class, giving one lazily built object without locking.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.forgot_password;

import dagger.internal.Factory;

public final class ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForgotPasswordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
