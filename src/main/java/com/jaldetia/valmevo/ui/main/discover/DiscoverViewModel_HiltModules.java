/*
 * Registers DiscoverViewModel with Hilt through two Dagger modules, each keyed lazily by the
 * class. BindsModule binds the injected DiscoverViewModel as a ViewModel into the Hilt view model
 * map. KeyModule contributes true under the same key to the key set that lists which classes are
 * Hilt view models.
 */
package com.jaldetia.valmevo.ui.main.discover;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiscoverViewModel_HiltModules {
    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {}

        @LazyClassKey(DiscoverViewModel.class)
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        @Binds
        @IntoMap
        public abstract ViewModel binds(DiscoverViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {}

        @LazyClassKey(DiscoverViewModel.class)
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        @Provides
        @IntoMap
        public static boolean provide() {
            return true;
        }
    }

    private DiscoverViewModel_HiltModules() {}
}
