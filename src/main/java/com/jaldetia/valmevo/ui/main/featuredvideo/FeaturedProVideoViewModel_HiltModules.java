/*
 * Registers FeaturedProVideoViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule binds the instance into the HiltViewModelMap keyed by its class. KeyModule adds an
 * entry with the same class key to the map's key set.
 */
package com.jaldetia.valmevo.ui.main.featuredvideo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeaturedProVideoViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private FeaturedProVideoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(FeaturedProVideoViewModel.class)
    public abstract ViewModel binds(FeaturedProVideoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(FeaturedProVideoViewModel.class)
    public static boolean provide() {

      // The constant carries no per-call data; the entry's class key is what records the
      // registration.
      return true;


    }
  }
}
