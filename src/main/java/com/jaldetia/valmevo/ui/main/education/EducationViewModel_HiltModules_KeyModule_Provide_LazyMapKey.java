package com.jaldetia.valmevo.ui.main.education;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which EducationViewModel_HiltModules.KeyModule puts EducationViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class EducationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static EducationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.education.EducationViewModel";
}
