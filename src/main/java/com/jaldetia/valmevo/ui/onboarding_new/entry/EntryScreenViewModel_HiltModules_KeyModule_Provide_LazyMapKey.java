package com.jaldetia.valmevo.ui.onboarding_new.entry;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which EntryScreenViewModel_HiltModules.KeyModule puts EntryScreenViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class EntryScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static EntryScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_new.entry.EntryScreenViewModel";
}
