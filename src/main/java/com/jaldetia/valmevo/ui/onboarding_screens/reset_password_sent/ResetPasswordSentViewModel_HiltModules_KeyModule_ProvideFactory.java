/*
 * Wraps the reset-password-sent KeyModule's boolean in a Dagger Factory. get() boxes provide(),
 * which forwards to KeyModule.provide() and so always returns true. create() hands out one shared
 * instance rather than a new one each call.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.reset_password_sent;

import dagger.internal.Factory;

public final class ResetPasswordSentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResetPasswordSentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetPasswordSentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * A holder class defers creating INSTANCE until create() first touches it. Java's class
   * initialization runs that creation once, even when several threads call create().
   */
  private static final class InstanceHolder {
    private static final ResetPasswordSentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPasswordSentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
