/*
 * Registers RoutinesListViewModel with Hilt's view-model lookup. BindsModule maps the class key to
 * the instance, typed as ViewModel. KeyModule puts the same class key, with the value true, into
 * the key set. The two modules must agree on the key class for the lookup to find this view model.
 */
package com.jaldetia.valmevo.ui.main.routines_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoutinesListViewModel_HiltModules {
  private RoutinesListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(RoutinesListViewModel.class)
    public abstract ViewModel binds(RoutinesListViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(RoutinesListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
