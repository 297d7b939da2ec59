package com.jaldetia.valmevo.ui.main.profile.paired_devices;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The key under which PairedDevicesViewModel_HiltModules.KeyModule puts PairedDevicesViewModel into Hilt's set of view-model keys.
 */
@IdentifierNameString
public final class PairedDevicesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PairedDevicesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.jaldetia.valmevo.ui.main.profile.paired_devices.PairedDevicesViewModel";
}
