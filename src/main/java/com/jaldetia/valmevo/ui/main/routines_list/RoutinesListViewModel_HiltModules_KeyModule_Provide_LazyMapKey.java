package com.jaldetia.valmevo.ui.main.routines_list;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which RoutinesListViewModel_HiltModules.KeyModule puts RoutinesListViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class RoutinesListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RoutinesListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.routines_list.RoutinesListViewModel";
}
