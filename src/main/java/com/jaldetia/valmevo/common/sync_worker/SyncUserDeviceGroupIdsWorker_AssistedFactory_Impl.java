/*
 * Implements the SyncUserDeviceGroupIdsWorker assisted factory by handing each create call to a
 * SyncUserDeviceGroupIdsWorker_Factory, which adds the injected use case. Both static methods wrap
 * one new instance in an InstanceFactory, so the returned provider always yields that same object.
 */
package com.jaldetia.valmevo.common.sync_worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncUserDeviceGroupIdsWorker_AssistedFactory_Impl implements SyncUserDeviceGroupIdsWorker_AssistedFactory {
  private final SyncUserDeviceGroupIdsWorker_Factory delegateFactory;

  /**
   * This constructor is package-private, so code outside this package gets an instance only
   * through the static methods.
   */
  SyncUserDeviceGroupIdsWorker_AssistedFactory_Impl(
      SyncUserDeviceGroupIdsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncUserDeviceGroupIdsWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  public static Provider<SyncUserDeviceGroupIdsWorker_AssistedFactory> create(
      SyncUserDeviceGroupIdsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncUserDeviceGroupIdsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncUserDeviceGroupIdsWorker_AssistedFactory> createFactoryProvider(
      SyncUserDeviceGroupIdsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncUserDeviceGroupIdsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
