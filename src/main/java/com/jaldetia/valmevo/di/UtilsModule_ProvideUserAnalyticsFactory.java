/*
 * Dagger factory for UserAnalytics. On each get(), it pulls a Context, UserDao, DeviceRepository
 * and SportRepository from their providers and passes them with the module to the static
 * provideUserAnalytics. Generated components can also call that static method directly, and it
 * rejects a null result from the module.
 */
package com.jaldetia.valmevo.di;

import android.content.Context;

import com.jaldetia.valmevo.data.dao.UserDao;
import com.jaldetia.valmevo.data.repo.DeviceRepository;
import com.jaldetia.valmevo.data.repo.SportRepository;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delegates to UtilsModule.provideUserAnalytics on every get(). Nothing is cached here, so
 * sharing depends on scoping elsewhere.
 */
public final class UtilsModule_ProvideUserAnalyticsFactory implements Factory<UserAnalytics> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<SportRepository> sportRepositoryProvider;

  /**
   * Only stores references and calls no provider here, so constructing the factory builds none of
   * the four dependencies.
   */
  public UtilsModule_ProvideUserAnalyticsFactory(UtilsModule module,
      Provider<Context> contextProvider,
      Provider<UserDao> userDaoProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SportRepository> sportRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userDaoProvider = userDaoProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sportRepositoryProvider = sportRepositoryProvider;
  }

  @Override
  public UserAnalytics get() {
    // Providers are called left to right, Context first and SportRepository last; if one throws,
    // the later ones are not called and no UserAnalytics is made.
    return provideUserAnalytics(module, contextProvider.get(), userDaoProvider.get(), deviceRepositoryProvider.get(), sportRepositoryProvider.get());
  }

  /**
   * Gives generated code a static way to wire the factory, equivalent to calling the constructor.
   */
  public static UtilsModule_ProvideUserAnalyticsFactory create(UtilsModule module,
      Provider<Context> contextProvider,
      Provider<UserDao> userDaoProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SportRepository> sportRepositoryProvider) {
    return new UtilsModule_ProvideUserAnalyticsFactory(module, contextProvider, userDaoProvider, deviceRepositoryProvider, sportRepositoryProvider);
  }

  public static UserAnalytics provideUserAnalytics(UtilsModule instance,
      Context context, UserDao userDao, DeviceRepository deviceRepository, SportRepository sportRepository) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAnalytics(context, userDao, deviceRepository, sportRepository));
  }
}
