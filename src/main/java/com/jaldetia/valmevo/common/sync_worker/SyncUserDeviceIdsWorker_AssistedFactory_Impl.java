/*
 * Implements the SyncUserDeviceIdsWorker assisted factory by passing each create call to a
 * SyncUserDeviceIdsWorker_Factory, which supplies the UpdateUserDeviceIdsUseCase. Both static
 * methods wrap a single new instance in an InstanceFactory, so every get on the returned provider
 * gives that same object.
 */
package com.jaldetia.valmevo.common.sync_worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncUserDeviceIdsWorker_AssistedFactory_Impl implements SyncUserDeviceIdsWorker_AssistedFactory {
  private final SyncUserDeviceIdsWorker_Factory delegateFactory;

  SyncUserDeviceIdsWorker_AssistedFactory_Impl(
      SyncUserDeviceIdsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncUserDeviceIdsWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<SyncUserDeviceIdsWorker_AssistedFactory> create(
      SyncUserDeviceIdsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncUserDeviceIdsWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create, but typed as dagger.internal.Provider rather than
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<SyncUserDeviceIdsWorker_AssistedFactory> createFactoryProvider(
      SyncUserDeviceIdsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncUserDeviceIdsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
