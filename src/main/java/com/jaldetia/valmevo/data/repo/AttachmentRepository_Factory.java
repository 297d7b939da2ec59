/*
 * Builds AttachmentRepository for Dagger. get resolves the service, the AttachmentDao and the
 * CacheService from their providers and passes them, in that order, to the repository constructor.
 */
package com.jaldetia.valmevo.data.repo;

import com.jaldetia.valmevo.data.dao.AttachmentDao;
import com.jaldetia.valmevo.network.ValmevoService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each provider is read only inside get, never at construction.
 */
public final class AttachmentRepository_Factory implements Factory<AttachmentRepository> {
  private final Provider<ValmevoService> serviceProvider;

  private final Provider<AttachmentDao> daoProvider;

  private final Provider<CacheService> cacheServiceProvider;

  public AttachmentRepository_Factory(Provider<ValmevoService> serviceProvider,
      Provider<AttachmentDao> daoProvider, Provider<CacheService> cacheServiceProvider) {
    this.serviceProvider = serviceProvider;
    this.daoProvider = daoProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public AttachmentRepository get() {
    // Produces a new repository each time, because newInstance calls the constructor directly.
    return newInstance(serviceProvider.get(), daoProvider.get(), cacheServiceProvider.get());
  }

  /**
   * Only captures the providers; nothing is resolved here.
   */
  public static AttachmentRepository_Factory create(Provider<ValmevoService> serviceProvider,
      Provider<AttachmentDao> daoProvider, Provider<CacheService> cacheServiceProvider) {
    return new AttachmentRepository_Factory(serviceProvider, daoProvider, cacheServiceProvider);
  }

  /**
   * Builds the repository from ready dependencies, bypassing the providers.
   */
  public static AttachmentRepository newInstance(ValmevoService service, AttachmentDao dao,
      CacheService cacheService) {
    return new AttachmentRepository(service, dao, cacheService);
  }
}
