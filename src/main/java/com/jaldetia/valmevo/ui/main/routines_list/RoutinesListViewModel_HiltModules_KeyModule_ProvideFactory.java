/*
 * Dagger factory for RoutinesListViewModel's KeyModule entry. get() boxes the value from the
 * static provide(), which simply forwards to KeyModule.provide(), so it returns true. create()
 * returns a single shared instance.
 */
package com.jaldetia.valmevo.ui.main.routines_list;

import dagger.internal.Factory;

public final class RoutinesListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RoutinesListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoutinesListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class once, on first access. So INSTANCE is created lazily,
   * and every caller of create() gets the same object without locking.
   */
  private static final class InstanceHolder {
    private static final RoutinesListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoutinesListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
