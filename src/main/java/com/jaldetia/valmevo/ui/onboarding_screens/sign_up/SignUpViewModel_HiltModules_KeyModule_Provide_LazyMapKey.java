package com.jaldetia.valmevo.ui.onboarding_screens.sign_up;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which SignUpViewModel_HiltModules.KeyModule puts SignUpViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class SignUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SignUpViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_screens.sign_up.SignUpViewModel";
}
