/*
 * Marks the assisted factory that builds SyncUserDeviceIdsWorker from a caller-supplied Context
 * and WorkerParameters.
 */
package com.jaldetia.valmevo.common.sync_worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncUserDeviceIdsWorker_AssistedFactory extends WorkerAssistedFactory<SyncUserDeviceIdsWorker> {

}
