package com.jaldetia.valmevo.ui.main.profile.notification_settings;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which NotificationSettingsViewModel_HiltModules.KeyModule puts NotificationSettingsViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class NotificationSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static NotificationSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.profile.notification_settings.NotificationSettingsViewModel";
}
