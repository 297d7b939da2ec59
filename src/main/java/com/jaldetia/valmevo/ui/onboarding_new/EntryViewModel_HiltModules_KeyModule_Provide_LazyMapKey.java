package com.jaldetia.valmevo.ui.onboarding_new;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which EntryViewModel_HiltModules.KeyModule puts EntryViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class EntryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static EntryViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_new.EntryViewModel";
}
