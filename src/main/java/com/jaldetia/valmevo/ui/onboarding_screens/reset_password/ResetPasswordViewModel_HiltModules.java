/*
 * Adds ResetPasswordViewModel to Hilt's view model maps. KeyModule contributes the class to the
 * key set with a true value. BindsModule maps the same class key to the ResetPasswordViewModel
 * binding as a ViewModel. Both modules use LazyClassKey on the same class.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.reset_password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResetPasswordViewModel_HiltModules {
  private ResetPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean here only marks the key as present.
     */
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(
        ResetPasswordViewModel.class
    )
    public static boolean provide() {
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
    @LazyClassKey(
        ResetPasswordViewModel.class
    )
    public abstract ViewModel binds(ResetPasswordViewModel viewModel);
  }
}
