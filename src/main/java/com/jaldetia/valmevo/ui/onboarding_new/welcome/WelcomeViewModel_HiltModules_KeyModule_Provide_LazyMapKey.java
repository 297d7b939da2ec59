package com.jaldetia.valmevo.ui.onboarding_new.welcome;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which WelcomeViewModel_HiltModules.KeyModule puts WelcomeViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static WelcomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_new.welcome.WelcomeViewModel";
}
