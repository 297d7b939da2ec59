/*
 * Registers EntryScreenViewModel with Hilt's ViewModel lookup. BindsModule maps the class key to
 * the injected instance. KeyModule adds the same class key to the key set with the value true.
 */
package com.jaldetia.valmevo.ui.onboarding_new.entry;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EntryScreenViewModel_HiltModules {
  /**
   * Never instantiated; the class only holds the two modules.
   */
  private EntryScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(EntryScreenViewModel.class)
    public abstract ViewModel binds(EntryScreenViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(EntryScreenViewModel.class)
    public static boolean provide() {
      // Always true, so only the presence of the key carries meaning.
      return true;
    }
  }
}
