/*
 * Builds SyncUserDeviceIdsWorker objects by joining the Context and WorkerParameters passed on
 * each call with an UpdateUserDeviceIdsUseCase pulled from a Provider.
 */
package com.jaldetia.valmevo.common.sync_worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceIdsUseCase;

import javax.inject.Provider;

public final class SyncUserDeviceIdsWorker_Factory {
  private final Provider<UpdateUserDeviceIdsUseCase> updateUserDeviceIdsUseCaseProvider;

  public SyncUserDeviceIdsWorker_Factory(
      Provider<UpdateUserDeviceIdsUseCase> updateUserDeviceIdsUseCaseProvider) {
    this.updateUserDeviceIdsUseCaseProvider = updateUserDeviceIdsUseCaseProvider;
  }

  /**
   * Asks the provider on every call, so each worker gets whatever instance the provider's scope
   * yields; the assisted factory implementation delegates to this method.
   */
  public SyncUserDeviceIdsWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, updateUserDeviceIdsUseCaseProvider.get());
  }

  public static SyncUserDeviceIdsWorker_Factory create(
      Provider<UpdateUserDeviceIdsUseCase> updateUserDeviceIdsUseCaseProvider) {
    return new SyncUserDeviceIdsWorker_Factory(updateUserDeviceIdsUseCaseProvider);
  }

  /**
   * This static path is for callers that already hold the use case.
   */
  public static SyncUserDeviceIdsWorker newInstance(Context appContext, WorkerParameters params,
      UpdateUserDeviceIdsUseCase updateUserDeviceIdsUseCase) {
    return new SyncUserDeviceIdsWorker(appContext, params, updateUserDeviceIdsUseCase);
  }
}
