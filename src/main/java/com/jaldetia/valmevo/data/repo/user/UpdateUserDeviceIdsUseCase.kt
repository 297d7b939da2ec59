/*
 * Updates the user's device ID list, sending it to the server when online and otherwise saving it
 * locally. updateUserDeviceIds tries the repository first. When offline or on failure,
 * storeUpdateUserDeviceIds updates the cached user, saves a pending record and enqueues unique
 * network-constrained work. syncUpdateUserDeviceIds resends that pending record, clearing it on
 * success and throwing on failure.
 */
package com.jaldetia.valmevo.data.repo.user

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.jaldetia.valmevo.common.sync_worker.SyncUserDeviceIdsWorker
import com.jaldetia.valmevo.common.utils.Error
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.data.dao.UpdateUserDeviceIdsDao
import com.jaldetia.valmevo.data.dao.UserDao
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.model.user.UpdateUserDeviceIds
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateUserDeviceIdsUseCase @Inject constructor(
	private val updateUserDeviceIdsDao: UpdateUserDeviceIdsDao,
	private val userRepository: UserRepository,
	private val userDao: UserDao,
	private val networkConnectivityWatcher: NetworkConnectivityWatcher,
	@ApplicationContext private val context: Context
) {
	suspend fun updateUserDeviceIds(
		deviceIds: List<Int>
	): Try<User> {
		// With no connection the server call is skipped and the change is only stored locally and
		// queued.
		return if (networkConnectivityWatcher.isConnected().not()) {
			storeUpdateUserDeviceIds(deviceIds)
		} else {
			val response = userRepository.updateDevices(deviceIds)
			// A failed server call falls back to local storage, but the caller still gets the
			// original failure, not the stored user.
			if (response is Try.Failure) storeUpdateUserDeviceIds(deviceIds)
			// Success clears any earlier pending record so a later sync does not resend an older
			// list.
			if (response is Try.Success) updateUserDeviceIdsDao.clearUpdateUserDeviceIds()
			response
		}
	}

	private suspend fun storeUpdateUserDeviceIds(
		deviceIds: List<Int>
	): Try<User> {
		val currentUser = userDao.loadDirectly()

		// Without a cached user the pending record is still saved and work scheduled, yet a
		// failure is returned.
		if (currentUser == null) {
			updateUserDeviceIdsDao.insertUpdateUserDeviceIds(
				UpdateUserDeviceIds(
					id = 1,
					deviceIds = deviceIds
				)
			)
			scheduleSyncWork()
			return Try.Failure(error = Error.Exception(Exception("User not found")))
		}

		val updatedUser = currentUser.copy(deviceIds = deviceIds)

		userDao.save(updatedUser)

		updateUserDeviceIdsDao.insertUpdateUserDeviceIds(
			UpdateUserDeviceIds(
				id = 1,
				deviceIds = deviceIds
			)
		)
		scheduleSyncWork()

		return Try.Success(data = updatedUser)
	}

	suspend fun syncUpdateUserDeviceIds() {
		// Returns quietly when nothing is pending.
		val pendingChange = updateUserDeviceIdsDao.getUpdateUserDeviceIds() ?: return

		val result = userRepository.updateDevices(pendingChange.deviceIds)

		if (result is Try.Success) {
			updateUserDeviceIdsDao.clearUpdateUserDeviceIds()
		}

		if (result is Try.Failure) {
			// Keep the pending update stored; the worker retries it.
			throw Exception(result.error)
		}
	}

	private fun scheduleSyncWork() {
		val constraints = Constraints.Builder()
			.setRequiredNetworkType(NetworkType.CONNECTED)
			.build()

		val request = OneTimeWorkRequestBuilder<SyncUserDeviceIdsWorker>()
			.setConstraints(constraints)
			.build()

		WorkManager
			.getInstance(context)
			.enqueueUniqueWork(
				"SyncUserDeviceIdsWorker",
				ExistingWorkPolicy.KEEP,
				request
			)
	}
}
