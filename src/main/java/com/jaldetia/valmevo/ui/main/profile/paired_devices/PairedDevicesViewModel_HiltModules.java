/*
 * Registers PairedDevicesViewModel with Hilt's view-model lookup. BindsModule maps the view
 * model's class key to the instance, typed as ViewModel. KeyModule adds the same class key, with
 * the value true, to a separate key set. Both modules must use the same key class so the key set
 * and the view-model map line up.
 */
package com.jaldetia.valmevo.ui.main.profile.paired_devices;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PairedDevicesViewModel_HiltModules {
  private PairedDevicesViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(PairedDevicesViewModel.class)
    public abstract ViewModel binds(PairedDevicesViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(PairedDevicesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
