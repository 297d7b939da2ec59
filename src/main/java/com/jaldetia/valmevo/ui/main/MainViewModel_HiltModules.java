/*
 * Registers MainViewModel with Hilt's view model maps through two Dagger modules. BindsModule puts
 * the injected MainViewModel into the map of ViewModel bindings under a lazy class key. KeyModule
 * adds the same key with the value true to the key set, which marks the class as a Hilt view
 * model.
 */
package com.jaldetia.valmevo.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainViewModel_HiltModules {
    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        @LazyClassKey(MainViewModel.class)
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        @Binds
        @IntoMap
        public abstract ViewModel binds(MainViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @LazyClassKey(MainViewModel.class)
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        @Provides
        @IntoMap
        public static boolean provide() {
            return true;
        }
    }

    private MainViewModel_HiltModules() {}
}
