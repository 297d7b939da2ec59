/*
 * Builds DeviceGroupRepository for Dagger. Each get call resolves a ValmevoService, a
 * DeviceGroupDao and a CacheService from their providers and passes them, in that order, to the
 * repository constructor.
 */
package com.jaldetia.valmevo.data.repo;

import com.jaldetia.valmevo.data.dao.DeviceGroupDao;
import com.jaldetia.valmevo.network.ValmevoService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Providers are read only inside get, so each dependency is resolved once per created repository.
 */
public final class DeviceGroupRepository_Factory implements Factory<DeviceGroupRepository> {
  private final Provider<ValmevoService> valmevoServiceProvider;

  private final Provider<DeviceGroupDao> deviceGroupDaoProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public DeviceGroupRepository_Factory(Provider<ValmevoService> valmevoServiceProvider,
      Provider<DeviceGroupDao> deviceGroupDaoProvider,
      Provider<CacheService> cacheServiceProvider) {
    this.valmevoServiceProvider = valmevoServiceProvider;
    this.deviceGroupDaoProvider = deviceGroupDaoProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public DeviceGroupRepository get() {
    // Returns a new repository on every call, since newInstance calls the constructor.
    return newInstance(valmevoServiceProvider.get(), deviceGroupDaoProvider.get(), cacheServiceProvider.get());
  }

  /**
   * Captures the providers without calling them.
   */
  public static DeviceGroupRepository_Factory create(
      Provider<ValmevoService> valmevoServiceProvider,
      Provider<DeviceGroupDao> deviceGroupDaoProvider,
      Provider<CacheService> cacheServiceProvider) {
    return new DeviceGroupRepository_Factory(valmevoServiceProvider, deviceGroupDaoProvider, cacheServiceProvider);
  }

  /**
   * Builds the repository directly from ready dependencies, bypassing the providers.
   */
  public static DeviceGroupRepository newInstance(ValmevoService valmevoService,
      DeviceGroupDao deviceGroupDao, CacheService cacheService) {
    return new DeviceGroupRepository(valmevoService, deviceGroupDao, cacheService);
  }
}
