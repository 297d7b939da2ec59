/*
 * Builds ActivityRepository for Dagger. Each get call resolves a ValmevoService, an ActivityDao
 * and a CacheService from their providers and passes them, in that order, to the repository
 * constructor.
 */
package com.jaldetia.valmevo.data.repo;

import com.jaldetia.valmevo.data.dao.ActivityDao;
import com.jaldetia.valmevo.network.ValmevoService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so each dependency is resolved only when get runs.
 */
public final class ActivityRepository_Factory implements Factory<ActivityRepository> {
  private final Provider<ValmevoService> valmevoServiceProvider;

  private final Provider<ActivityDao> activityDaoProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public ActivityRepository_Factory(Provider<ValmevoService> valmevoServiceProvider,
      Provider<ActivityDao> activityDaoProvider, Provider<CacheService> cacheServiceProvider) {
    this.valmevoServiceProvider = valmevoServiceProvider;
    this.activityDaoProvider = activityDaoProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public ActivityRepository get() {
    // Calls new on every invocation, so keeping a single repository is up to whatever wraps this
    // factory.
    return newInstance(valmevoServiceProvider.get(), activityDaoProvider.get(), cacheServiceProvider.get());
  }

  /**
   * Only stores the three providers. Nothing is resolved until get is called.
   */
  public static ActivityRepository_Factory create(
      Provider<ValmevoService> valmevoServiceProvider,
      Provider<ActivityDao> activityDaoProvider, Provider<CacheService> cacheServiceProvider) {
    return new ActivityRepository_Factory(valmevoServiceProvider, activityDaoProvider, cacheServiceProvider);
  }

  /**
   * Builds the repository straight from ready dependencies, with no providers involved.
   */
  public static ActivityRepository newInstance(ValmevoService valmevoService,
      ActivityDao activityDao, CacheService cacheService) {
    return new ActivityRepository(valmevoService, activityDao, cacheService);
  }
}
