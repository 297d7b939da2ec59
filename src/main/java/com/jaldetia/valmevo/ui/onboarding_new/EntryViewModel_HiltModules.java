/*
 * Registers EntryViewModel with Hilt's ViewModel lookup. BindsModule puts the injected instance
 * into a map keyed by the class. KeyModule puts an entry under the same class key into the key
 * set.
 */
package com.jaldetia.valmevo.ui.onboarding_new;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EntryViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two nested modules.
   */
  private EntryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(EntryViewModel.class)
    public abstract ViewModel binds(EntryViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(EntryViewModel.class)
    public static boolean provide() {
      // Only true is ever returned, so the entry marks the key's presence rather than carrying a
      // choice.
      return true;
    }
  }
}
