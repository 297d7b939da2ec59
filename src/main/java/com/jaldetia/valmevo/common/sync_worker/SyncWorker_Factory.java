/*
 * Builds SyncWorker objects from the Context and WorkerParameters passed on each call, plus a
 * CompleteCustomRoutineUseCase pulled from a Provider.
 */
package com.jaldetia.valmevo.common.sync_worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.jaldetia.valmevo.data.repo.CompleteCustomRoutineUseCase;

import javax.inject.Provider;

public final class SyncWorker_Factory {
  private final Provider<CompleteCustomRoutineUseCase> completeRoutineUseCaseProvider;

  public SyncWorker_Factory(Provider<CompleteCustomRoutineUseCase> completeRoutineUseCaseProvider) {
    this.completeRoutineUseCaseProvider = completeRoutineUseCaseProvider;
  }

  /**
   * Each call fetches the use case afresh from the provider and returns a new SyncWorker, and no
   * worker is cached here.
   */
  public SyncWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, completeRoutineUseCaseProvider.get());
  }

  public static SyncWorker_Factory create(
      Provider<CompleteCustomRoutineUseCase> completeRoutineUseCaseProvider) {
    return new SyncWorker_Factory(completeRoutineUseCaseProvider);
  }

  /**
   * This static constructor path serves a caller that already has the use case in hand.
   */
  public static SyncWorker newInstance(Context appContext, WorkerParameters params,
      CompleteCustomRoutineUseCase completeRoutineUseCase) {
    return new SyncWorker(appContext, params, completeRoutineUseCase);
  }
}
