/*
 * Adapts KeyModule.provide() to a Dagger Factory: get() boxes the constant boolean, and create()
 * returns one shared instance.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo;

import dagger.internal.Factory;

public final class FeaturedHealthVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeaturedHealthVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeaturedHealthVideoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class defers building the shared instance until create() first reads it, and
   * the JVM's class initialization makes that single build thread-safe.
   */
  private static final class InstanceHolder {
    private static final FeaturedHealthVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeaturedHealthVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
