/*
 * Adds SyncUserDeviceGroupIdsWorker's assisted factory to a map of worker factories keyed by its
 * class name string, so a lookup by that exact name returns it.
 */
package com.jaldetia.valmevo.common.sync_worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncUserDeviceGroupIdsWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.jaldetia.valmevo.common.sync_worker.SyncUserDeviceGroupIdsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncUserDeviceGroupIdsWorker_AssistedFactory factory);
}
