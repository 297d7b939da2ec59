/*
 * Registers GarminAuthViewModel with Hilt's ViewModel lookup through two Dagger modules.
 * BindsModule puts the view model into a map keyed by its class, exposed as a ViewModel. KeyModule
 * adds the same class key to a key set.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.services_auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GarminAuthViewModel_HiltModules {
  private GarminAuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(GarminAuthViewModel.class)
    public abstract ViewModel binds(GarminAuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; what matters is which class keys the key set holds.
     */
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(GarminAuthViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
