package com.jaldetia.valmevo.ui.main.profile;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which ProfileViewModel_HiltModules.KeyModule puts ProfileViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.profile.ProfileViewModel";
}
