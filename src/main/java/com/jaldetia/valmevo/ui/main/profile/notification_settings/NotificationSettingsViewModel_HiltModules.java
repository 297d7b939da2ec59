/*
 * Registers NotificationSettingsViewModel with Hilt's view-model maps. KeyModule adds its class
 * key to the key set, and BindsModule maps that same key to the view model binding, which lets
 * Hilt find and supply it.
 */
package com.jaldetia.valmevo.ui.main.profile.notification_settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationSettingsViewModel_HiltModules {
  private NotificationSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @Provides
    @IntoMap
    @LazyClassKey(NotificationSettingsViewModel.class)
    public static boolean provide() {
      // Only a marker value; membership of the class key in the set is what matters.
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
    @LazyClassKey(NotificationSettingsViewModel.class)
    public abstract ViewModel binds(NotificationSettingsViewModel vm);
  }
}
