package com.jaldetia.valmevo.ui.onboarding_new.unverified_account;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which UnverifiedAccountViewModel_HiltModules.KeyModule puts UnverifiedAccountViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class UnverifiedAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static UnverifiedAccountViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_new.unverified_account.UnverifiedAccountViewModel";
}
