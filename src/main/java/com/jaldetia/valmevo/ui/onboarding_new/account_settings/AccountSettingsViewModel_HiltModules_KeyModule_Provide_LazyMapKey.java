package com.jaldetia.valmevo.ui.onboarding_new.account_settings;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which AccountSettingsViewModel_HiltModules.KeyModule puts AccountSettingsViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class AccountSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static AccountSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_new.account_settings.AccountSettingsViewModel";
}
