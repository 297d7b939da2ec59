/*
 * Registers ForgotPasswordViewModel with Hilt's view model lookup via two Dagger modules keyed by
 * one lazy class key. BindsModule binds the view model into the HiltViewModelMap multibinding as
 * ViewModel. KeyModule's provide() adds a true entry under the same key to the key-set map, and
 * ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory calls that method.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.forgot_password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForgotPasswordViewModel_HiltModules {
  private ForgotPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(ForgotPasswordViewModel.class)
    public abstract ViewModel binds(ForgotPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(ForgotPasswordViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
