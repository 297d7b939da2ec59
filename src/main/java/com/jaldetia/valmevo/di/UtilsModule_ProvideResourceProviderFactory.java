/*
 * Builds a ResourceProvider for Dagger from a Context obtained through the injected provider. Both
 * get() and the static provideResourceProvider reach the module through one path, so the null
 * check runs for each.
 */
package com.jaldetia.valmevo.di;

import android.content.Context;

import com.jaldetia.valmevo.common.resources.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delegates to UtilsModule.provideResourceProvider on every get(). Nothing is cached here, so
 * sharing depends on scoping elsewhere.
 */
public final class UtilsModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideResourceProviderFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    // The Context is resolved only when a ResourceProvider is requested, not when the factory is
    // built.
    return provideResourceProvider(module, contextProvider.get());
  }

  public static UtilsModule_ProvideResourceProviderFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideResourceProviderFactory(module, contextProvider);
  }

  public static ResourceProvider provideResourceProvider(UtilsModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null, since this provision is not marked
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(context));
  }
}
