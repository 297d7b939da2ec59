/*
 * Marks the assisted factory that builds NotificationWorker from a caller-supplied Context and
 * WorkerParameters.
 */
package com.jaldetia.valmevo.common.notification;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface NotificationWorker_AssistedFactory extends WorkerAssistedFactory<NotificationWorker> {

}
