/*
 * Registers LogInViewModel with Hilt's view model maps through two Dagger modules. KeyModule puts
 * the class into the key set with a true value that only marks its presence. BindsModule maps the
 * same class key to the LogInViewModel binding, typed as ViewModel.
 */
package com.jaldetia.valmevo.ui.onboarding_screens.logIn;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LogInViewModel_HiltModules {
  private LogInViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(
        LogInViewModel.class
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
     * This class key must match the key in KeyModule so that both maps name the same view model.
     */
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(
        LogInViewModel.class
    )
    public abstract ViewModel binds(LogInViewModel viewModel);
  }
}
