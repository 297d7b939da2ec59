/*
 * Dagger factory for KeyModule's boolean entry. get() and the static provide() both delegate to
 * KeyModule.provide(), so they return true. create() hands back one shared instance.
 */
package com.jaldetia.valmevo.ui.main.profile.paired_devices;

import dagger.internal.Factory;

public final class PairedDevicesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PairedDevicesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PairedDevicesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder once, on the first access to INSTANCE. As a result, every call
   * to create() returns the same object without any explicit locking.
   */
  private static final class InstanceHolder {
    private static final PairedDevicesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PairedDevicesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
