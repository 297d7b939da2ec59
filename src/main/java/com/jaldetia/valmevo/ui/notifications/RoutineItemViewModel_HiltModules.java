/*
 * Holds two Dagger modules that register RoutineItemViewModel in Hilt's view model map.
 * BindsModule puts the instance under the RoutineItemViewModel class key, and KeyModule puts a
 * true marker under the same key in the key set. Both are keyed with LazyClassKey on
 * RoutineItemViewModel.class, so the two entries stay aligned.
 */
package com.jaldetia.valmevo.ui.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoutineItemViewModel_HiltModules {
  private RoutineItemViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(RoutineItemViewModel.class)
    public abstract ViewModel binds(RoutineItemViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(RoutineItemViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
