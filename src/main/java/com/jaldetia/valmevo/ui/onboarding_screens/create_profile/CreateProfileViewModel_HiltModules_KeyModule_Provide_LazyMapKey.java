package com.jaldetia.valmevo.ui.onboarding_screens.create_profile;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which CreateProfileViewModel_HiltModules.KeyModule puts CreateProfileViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class CreateProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static CreateProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_screens.create_profile.CreateProfileViewModel";
}
