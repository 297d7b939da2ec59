/*
 * Registers UnverifiedAccountViewModel with Hilt's view model maps using two Dagger modules that
 * share the lazy class key UnverifiedAccountViewModel. KeyModule contributes the key-set entry,
 * and BindsModule maps the same key to the concrete view model, typed as ViewModel.
 */
package com.jaldetia.valmevo.ui.onboarding_new.unverified_account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UnverifiedAccountViewModel_HiltModules {
  /**
   * The private constructor means this outer class only groups the two modules and is never
   * instantiated.
   */
  private UnverifiedAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(UnverifiedAccountViewModel.class)
    public static boolean provide() {
      // The value true is only the map entry's value; the entry exists so the class key appears in
      // the key set.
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
    @LazyClassKey(UnverifiedAccountViewModel.class)
    public abstract ViewModel binds(UnverifiedAccountViewModel vm);
  }
}
