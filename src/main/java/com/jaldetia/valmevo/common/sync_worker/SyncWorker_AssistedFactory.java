/*
 * Marks the assisted factory that builds SyncWorker from a caller-supplied Context and
 * WorkerParameters.
 */
package com.jaldetia.valmevo.common.sync_worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncWorker_AssistedFactory extends WorkerAssistedFactory<SyncWorker> {

}
