/*
 * Adds ResetPasswordSentViewModel to Hilt's view model maps. KeyModule contributes the class to
 * the key set with a true value. BindsModule maps the same class key to the
 * ResetPasswordSentViewModel binding as a ViewModel. Both maps must use the same class key for the
 * lookup to pair up.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.reset_password_sent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ResetPasswordSentViewModel_HiltModules {
  private ResetPasswordSentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(
        ResetPasswordSentViewModel.class
    )
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The binding only exposes the ResetPasswordSentViewModel as a ViewModel and adds no logic.
     */
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(
        ResetPasswordSentViewModel.class
    )
    public abstract ViewModel binds(ResetPasswordSentViewModel viewModel);
  }
}
