package com.jaldetia.valmevo.ui.onboarding_screens.services_auth;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which StravaAuthViewModel_HiltModules.KeyModule puts StravaAuthViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class StravaAuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static StravaAuthViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_screens.services_auth.StravaAuthViewModel";
}
