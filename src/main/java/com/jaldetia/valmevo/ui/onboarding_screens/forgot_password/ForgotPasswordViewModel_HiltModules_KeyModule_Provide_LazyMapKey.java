package com.jaldetia.valmevo.ui.onboarding_screens.forgot_password;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which ForgotPasswordViewModel_HiltModules.KeyModule puts ForgotPasswordViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class ForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ForgotPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_screens.forgot_password.ForgotPasswordViewModel";
}
