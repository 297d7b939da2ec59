package com.jaldetia.valmevo.common.sync_worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.jaldetia.valmevo.data.repo.user.UpdateUserDeviceGroupIdsUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class SyncUserDeviceGroupIdsWorker @AssistedInject constructor(
	@Assisted applicationContext: Context,
	@Assisted params: WorkerParameters,
	private val updateUserDeviceGroupIdsUseCase: UpdateUserDeviceGroupIdsUseCase
) : CoroutineWorker(applicationContext, params) {

	/**
	 * Runs the group id sync once and reports success only if it returns without throwing; a
	 * failed sync is retried.
	 */
	override suspend fun doWork(): Result {
		return try {
			updateUserDeviceGroupIdsUseCase.syncUpdateUserDeviceGroupIds()
			Result.success()
		} catch (e: Exception) {
			Result.retry()
		}
	}

	companion object {
		const val WORK_NAME = "SyncUserDeviceGroupIdsWorker"
	}

}
