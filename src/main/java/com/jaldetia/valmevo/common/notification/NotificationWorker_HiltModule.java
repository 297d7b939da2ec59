/*
 * Adds NotificationWorker's assisted factory to a map of worker factories keyed by its class name
 * string, so a lookup by that exact name finds it.
 */
package com.jaldetia.valmevo.common.notification;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface NotificationWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.jaldetia.valmevo.common.notification.NotificationWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      NotificationWorker_AssistedFactory factory);
}
