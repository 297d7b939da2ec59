package com.jaldetia.valmevo.ui.onboarding_screens.logIn;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which LogInViewModel_HiltModules.KeyModule puts LogInViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class LogInViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static LogInViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_screens.logIn.LogInViewModel";
}
