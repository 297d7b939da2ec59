/*
 * Registers WelcomeViewModel with Hilt's view model lookup through two Dagger modules keyed by the
 * same lazy class key. BindsModule binds the view model into the HiltViewModelMap multibinding as
 * a plain ViewModel. KeyModule adds an entry for that key to the key-set map, marking the class as
 * one Hilt can create.
 */
package com.jaldetia.valmevo.ui.onboarding_new.welcome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WelcomeViewModel_HiltModules {
  private WelcomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(WelcomeViewModel.class)
    public abstract ViewModel binds(WelcomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(WelcomeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
