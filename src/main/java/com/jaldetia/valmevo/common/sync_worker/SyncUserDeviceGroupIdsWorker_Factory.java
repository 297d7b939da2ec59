/*
 * Builds SyncUserDeviceGroupIdsWorker objects by combining the Context and WorkerParameters
 * supplied on each call with an UpdateUserDeviceGroupIdsUseCase pulled from a Provider.
 */
package com.jaldetia.valmevo.common.sync_worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceGroupIdsUseCase;

import javax.inject.Provider;

public final class SyncUserDeviceGroupIdsWorker_Factory {
  /**
   * This provider is read only when get runs, not at construction, so the use case is resolved
   * once for each worker built.
   */
  private final Provider<UpdateUserDeviceGroupIdsUseCase> updateUserDeviceGroupIdsUseCaseProvider;

  public SyncUserDeviceGroupIdsWorker_Factory(
      Provider<UpdateUserDeviceGroupIdsUseCase> updateUserDeviceGroupIdsUseCaseProvider) {
    this.updateUserDeviceGroupIdsUseCaseProvider = updateUserDeviceGroupIdsUseCaseProvider;
  }

  /**
   * The assisted factory implementation's create method calls this, and each call builds a new
   * worker.
   */
  public SyncUserDeviceGroupIdsWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, updateUserDeviceGroupIdsUseCaseProvider.get());
  }

  public static SyncUserDeviceGroupIdsWorker_Factory create(
      Provider<UpdateUserDeviceGroupIdsUseCase> updateUserDeviceGroupIdsUseCaseProvider) {
    return new SyncUserDeviceGroupIdsWorker_Factory(updateUserDeviceGroupIdsUseCaseProvider);
  }

  /**
   * This static entry takes a ready use case, for use when no provider is involved.
   */
  public static SyncUserDeviceGroupIdsWorker newInstance(Context appContext,
      WorkerParameters params,
      UpdateUserDeviceGroupIdsUseCase updateUserDeviceGroupIdsUseCase) {
    return new SyncUserDeviceGroupIdsWorker(appContext, params, updateUserDeviceGroupIdsUseCase);
  }
}
