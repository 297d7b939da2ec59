package com.jaldetia.valmevo.ui.onboarding_new.facebook_auth;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which FacebookViewModel_HiltModules.KeyModule puts FacebookViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class FacebookViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static FacebookViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_new.facebook_auth.FacebookViewModel";
}
