package com.jaldetia.valmevo.ui.main.discover;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which DiscoverViewModel_HiltModules.KeyModule puts DiscoverViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static DiscoverViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.discover.DiscoverViewModel";
}
