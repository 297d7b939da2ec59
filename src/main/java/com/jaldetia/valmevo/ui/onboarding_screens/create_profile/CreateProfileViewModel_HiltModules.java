/*
 * Registers CreateProfileViewModel for Hilt's view model lookup with two Dagger modules sharing
 * one lazy class key. BindsModule binds the view model into the HiltViewModelMap multibinding as
 * ViewModel. KeyModule places true under that key in the key-set map; the constant value carries
 * nothing, and the key's presence is what counts.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.create_profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreateProfileViewModel_HiltModules {
  private CreateProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(CreateProfileViewModel.class)
    public abstract ViewModel binds(CreateProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(CreateProfileViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
