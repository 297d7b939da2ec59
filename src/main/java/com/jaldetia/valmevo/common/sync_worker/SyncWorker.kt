/*
 * A WorkManager coroutine worker that calls syncDataAndDelete on the custom routine use case. It
 * reports success when that call returns normally and asks for a retry when it throws.
 */
package com.jaldetia.valmevo.common.sync_worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.jaldetia.valmevo.data.repo.CompleteCustomRoutineUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class SyncWorker @AssistedInject constructor(
	@Assisted applicationContext: Context,
	@Assisted params: WorkerParameters,
	private val completeRoutineUseCase: CompleteCustomRoutineUseCase,
) : CoroutineWorker(applicationContext, params) {

	override suspend fun doWork(): Result {
		return try {
			completeRoutineUseCase.syncDataAndDelete()
			Result.success()
		} catch (e: Exception) {
			// A failure is never reported as a final failure. WorkManager keeps rescheduling the
			// work until syncDataAndDelete completes.
			Result.retry()
		}
	}
}
