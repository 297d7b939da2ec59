package com.jaldetia.valmevo.ui.onboarding_new.intro;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which IntroViewModel_HiltModules.KeyModule puts IntroViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static IntroViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_new.intro.IntroViewModel";
}
