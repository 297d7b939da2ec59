/*
 * Builds CompleteCustomRoutineUseCase for Dagger. Each get call resolves a ValmevoService, a
 * RemoteRoutineDataDao and a NetworkConnectivityWatcher from their providers and passes them, in
 * that order, to the use-case constructor. Unlike the repository factories, it takes the
 * connectivity watcher and no CacheService.
 */
package com.jaldetia.valmevo.data.repo;

import com.jaldetia.valmevo.data.dao.RemoteRoutineDataDao;
import com.jaldetia.valmevo.network.ValmevoService;
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The providers stay unresolved until get, so their scoping decides whether the service, the DAO
 * and the watcher are shared between instances.
 */
public final class CompleteCustomRoutineUseCase_Factory implements Factory<CompleteCustomRoutineUseCase> {
  private final Provider<ValmevoService> serviceProvider;

  private final Provider<RemoteRoutineDataDao> remoteRoutineDataDaoProvider;

  private final Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider;

  public CompleteCustomRoutineUseCase_Factory(Provider<ValmevoService> serviceProvider,
      Provider<RemoteRoutineDataDao> remoteRoutineDataDaoProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.remoteRoutineDataDaoProvider = remoteRoutineDataDaoProvider;
    this.networkConnectivityWatcherProvider = networkConnectivityWatcherProvider;
  }

  @Override
  public CompleteCustomRoutineUseCase get() {
    // Each call returns a new use case, because newInstance always calls the constructor.
    return newInstance(serviceProvider.get(), remoteRoutineDataDaoProvider.get(), networkConnectivityWatcherProvider.get());
  }

  /**
   * Only stores the three providers; building the factory resolves nothing.
   */
  public static CompleteCustomRoutineUseCase_Factory create(
      Provider<ValmevoService> serviceProvider,
      Provider<RemoteRoutineDataDao> remoteRoutineDataDaoProvider,
      Provider<NetworkConnectivityWatcher> networkConnectivityWatcherProvider) {
    return new CompleteCustomRoutineUseCase_Factory(serviceProvider, remoteRoutineDataDaoProvider, networkConnectivityWatcherProvider);
  }

  /**
   * Builds the use case from already resolved dependencies, without providers.
   */
  public static CompleteCustomRoutineUseCase newInstance(ValmevoService service,
      RemoteRoutineDataDao remoteRoutineDataDao,
      NetworkConnectivityWatcher networkConnectivityWatcher) {
    return new CompleteCustomRoutineUseCase(service, remoteRoutineDataDao, networkConnectivityWatcher);
  }
}
