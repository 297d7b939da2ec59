/*
 * A WorkManager coroutine worker with its use case injected by Hilt. It runs the user device id
 * sync once per execution and turns the outcome into a WorkManager result.
 */
package com.jaldetia.valmevo.common.sync_worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceIdsUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class SyncUserDeviceIdsWorker @AssistedInject constructor(
	@Assisted applicationContext: Context,
	@Assisted params: WorkerParameters,
	private val updateUserDeviceIdsUseCase: UpdateUserDeviceIdsUseCase
) : CoroutineWorker(applicationContext, params) {

	override suspend fun doWork(): Result {
		return try {
			// Success is reported only when the device id sync returns without throwing; a failed
			// sync is retried.
			updateUserDeviceIdsUseCase.syncUpdateUserDeviceIds()
			Result.success()
		} catch (e: Exception) {
			// Any thrown Exception becomes a retry, so WorkManager schedules the work again
			// instead of marking it failed.
			Result.retry()
		}
	}

	companion object {
		const val WORK_NAME = "SyncUserDeviceIdsWorker"
	}

}
