package com.jaldetia.valmevo.ui.main.profile.edit_profile;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which EditProfileViewModel_HiltModules.KeyModule puts EditProfileViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class EditProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static EditProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.profile.edit_profile.EditProfileViewModel";
}
