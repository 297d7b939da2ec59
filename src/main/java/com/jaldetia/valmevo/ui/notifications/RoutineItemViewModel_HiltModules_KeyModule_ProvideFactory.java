/*
 * Supplies the KeyModule marker as a Dagger Factory. get and provide both return
 * RoutineItemViewModel_HiltModules.KeyModule.provide(), and create hands out one shared instance.
 */
package com.jaldetia.valmevo.ui.notifications;

import dagger.internal.Factory;

public final class RoutineItemViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RoutineItemViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RoutineItemViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the shared instance until create first reads it, and JVM
   * class initialization keeps that lazy creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final RoutineItemViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RoutineItemViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
