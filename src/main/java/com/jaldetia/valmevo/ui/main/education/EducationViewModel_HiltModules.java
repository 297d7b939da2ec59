/*
 * Registers EducationViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule binds the instance into the HiltViewModelMap under the class key. KeyModule adds an
 * entry under the same key to that map's key set.
 */
package com.jaldetia.valmevo.ui.main.education;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EducationViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private EducationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(EducationViewModel.class)
    public abstract ViewModel binds(EducationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(EducationViewModel.class)
    public static boolean provide() {

      // The value is the same constant for every call; the class key on the entry is what marks
      // the view model as registered.
      return true;


    }
  }
}
