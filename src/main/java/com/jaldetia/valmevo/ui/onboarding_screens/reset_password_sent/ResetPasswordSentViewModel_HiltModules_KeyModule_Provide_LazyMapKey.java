package com.jaldetia.valmevo.ui.onboarding_screens.reset_password_sent;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which ResetPasswordSentViewModel_HiltModules.KeyModule puts ResetPasswordSentViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class ResetPasswordSentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ResetPasswordSentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.onboarding_screens.reset_password_sent.ResetPasswordSentViewModel";
}
