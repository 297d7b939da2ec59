package com.jaldetia.valmevo.ui.main.profile.edit_profile;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which ChangePasswordViewModel_HiltModules.KeyModule puts ChangePasswordViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ChangePasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.profile.edit_profile.ChangePasswordViewModel";
}
