/*
 * Builds ActivityTypeRepository for Dagger. Each get call resolves a ValmevoService, an
 * ActivityTypesDao and a CacheService from their providers and passes them, in that order, to the
 * repository constructor.
 */
package com.jaldetia.valmevo.data.repo;

import com.jaldetia.valmevo.data.dao.ActivityTypesDao;
import com.jaldetia.valmevo.network.ValmevoService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The three providers are kept unresolved until get, so their scoping decides whether instances
 * are shared.
 */
public final class ActivityTypeRepository_Factory implements Factory<ActivityTypeRepository> {
  private final Provider<ValmevoService> valmevoServiceProvider;

  private final Provider<ActivityTypesDao> activityTypesDaoProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public ActivityTypeRepository_Factory(Provider<ValmevoService> valmevoServiceProvider,
      Provider<ActivityTypesDao> activityTypesDaoProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.valmevoServiceProvider = valmevoServiceProvider;
    this.activityTypesDaoProvider = activityTypesDaoProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public ActivityTypeRepository get() {
    // Returns a new repository on every call, since newInstance always calls the constructor.
    return newInstance(valmevoServiceProvider.get(), activityTypesDaoProvider.get(), cacheServiceProvider.get());
  }

  /**
   * Wraps the providers without calling them, so building the factory has no side effects on the
   * dependencies.
   */
  public static ActivityTypeRepository_Factory create(
      Provider<ValmevoService> valmevoServiceProvider,
      Provider<ActivityTypesDao> activityTypesDaoProvider,
      Provider<CacheService> cacheServiceProvider) {
    return new ActivityTypeRepository_Factory(valmevoServiceProvider, activityTypesDaoProvider, cacheServiceProvider);
  }

  /**
   * Lets callers build the repository from already resolved dependencies without going through
   * providers.
   */
  public static ActivityTypeRepository newInstance(ValmevoService valmevoService,
      ActivityTypesDao activityTypesDao, CacheService cacheService) {
    return new ActivityTypeRepository(valmevoService, activityTypesDao, cacheService);
  }
}
