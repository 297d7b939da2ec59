package com.jaldetia.valmevo.ui.onboarding_screens.services_auth;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which GarminAuthViewModel_HiltModules.KeyModule puts GarminAuthViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class GarminAuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static GarminAuthViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_screens.services_auth.GarminAuthViewModel";
}
