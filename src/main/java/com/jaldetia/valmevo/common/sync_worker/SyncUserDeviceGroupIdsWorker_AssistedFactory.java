/*
 * Marks the assisted factory that builds SyncUserDeviceGroupIdsWorker from a caller-supplied
 * Context and WorkerParameters.
 */
package com.jaldetia.valmevo.common.sync_worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncUserDeviceGroupIdsWorker_AssistedFactory extends WorkerAssistedFactory<SyncUserDeviceGroupIdsWorker> {

}
