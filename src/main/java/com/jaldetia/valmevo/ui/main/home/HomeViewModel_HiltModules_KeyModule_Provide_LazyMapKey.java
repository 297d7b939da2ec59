package com.jaldetia.valmevo.ui.main.home;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which HomeViewModel_HiltModules.KeyModule puts HomeViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.home.HomeViewModel";
}
