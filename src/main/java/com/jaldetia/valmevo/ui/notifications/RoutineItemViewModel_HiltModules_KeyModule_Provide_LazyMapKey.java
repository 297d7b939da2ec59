package com.jaldetia.valmevo.ui.notifications;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which RoutineItemViewModel_HiltModules.KeyModule puts RoutineItemViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class RoutineItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RoutineItemViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.notifications.RoutineItemViewModel";
}
