/*
 * Fills the dependency fields of a ValmevoApp instance for Dagger. The injector keeps one Provider
 * per field, and injectMembers asks each provider for a value in a fixed order: analytics, then
 * cacheService, then workerFactory. Each value goes to a static setter. The same setters serve
 * callers that already hold a value and need to set a single field.
 */
package com.jaldetia.valmevo;

import androidx.hilt.work.HiltWorkerFactory;

import com.jaldetia.valmevo.data.repo.CacheService;
import com.jaldetia.valmevo.network.user_analytics.UserAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of ValmevoApp by assigning them directly. Those fields must stay
 * visible to this package and must not be final. Each value is stored as the provider returns it,
 * with no null check.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ValmevoApp_MembersInjector implements MembersInjector<ValmevoApp> {
  private final Provider<UserAnalytics> analyticsProvider;

  private final Provider<CacheService> cacheServiceProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public ValmevoApp_MembersInjector(Provider<UserAnalytics> analyticsProvider,
      Provider<CacheService> cacheServiceProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.cacheServiceProvider = cacheServiceProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  // Returns a new injector, just as the constructor would; nothing is cached between calls.
  public static MembersInjector<ValmevoApp> create(Provider<UserAnalytics> analyticsProvider,
      Provider<CacheService> cacheServiceProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new ValmevoApp_MembersInjector(analyticsProvider, cacheServiceProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(ValmevoApp instance) {
    // Provider.get() runs again on every injectMembers call, so whether two instances share an
    // object depends on how each provider is bound. If a get() throws, the fields after it stay
    // unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectCacheService(instance, cacheServiceProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectAnalytics(ValmevoApp instance, UserAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectCacheService(ValmevoApp instance, CacheService cacheService) {
    instance.cacheService = cacheService;
  }

  public static void injectWorkerFactory(ValmevoApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
