package com.jaldetia.valmevo.ui.onboarding_screens.reset_password;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which ResetPasswordViewModel_HiltModules.KeyModule puts ResetPasswordViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class ResetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ResetPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_screens.reset_password.ResetPasswordViewModel";
}
