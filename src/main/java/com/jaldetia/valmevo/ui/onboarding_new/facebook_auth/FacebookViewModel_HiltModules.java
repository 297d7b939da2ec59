/*
 * Registers FacebookViewModel with Hilt's view model maps through two Dagger modules that share
 * the lazy class key FacebookViewModel. KeyModule puts that key into the key set, and BindsModule
 * maps the same key to the concrete instance exposed as ViewModel.
 */
package com.jaldetia.valmevo.ui.onboarding_new.facebook_auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FacebookViewModel_HiltModules {
  /**
   * The private constructor means this class only groups the nested modules and is never
   * instantiated.
   */
  private FacebookViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(FacebookViewModel.class)
    public static boolean provide() {
      // The constant true is just the map value; the entry exists so the class key appears in the
      // key set.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(FacebookViewModel.class)
    public abstract ViewModel binds(FacebookViewModel vm);
  }
}
