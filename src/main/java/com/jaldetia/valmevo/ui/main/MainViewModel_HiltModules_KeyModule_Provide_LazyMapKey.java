package com.jaldetia.valmevo.ui.main;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which MainViewModel_HiltModules.KeyModule puts MainViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.MainViewModel";
}
