package com.jaldetia.valmevo.data.repo.user

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jaldetia.valmevo.common.sync_worker.SyncUserDeviceGroupIdsWorker
import com.jaldetia.valmevo.common.utils.Error
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.data.dao.UpdateUserDeviceGroupIdsDao
import com.jaldetia.valmevo.data.dao.UserDao
import com.jaldetia.valmevo.data.model.User
import com.jaldetia.valmevo.data.model.user.UpdateUserDeviceGroupIds
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateUserDeviceGroupIdsUseCase @Inject constructor(
    private val updateUserDeviceGroupIdsDao: UpdateUserDeviceGroupIdsDao,
    private val userRepository: UserRepository,
    private val userDao: UserDao,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher,
    @ApplicationContext private val context: Context
) {

    /**
     * Update user device group IDs. If offline, store the update and schedule sync.
     *
     * @param deviceGroupIds the device group IDs to update
     *
     * @return Try<User> User with updated device group IDs
     */
    suspend fun updateUserDeviceGroupIds(deviceGroupIds: List<Int>): Try<User> {
        // When offline, the user is saved locally and the caller gets success with no server call,
        // provided a local user exists.
        if (!networkConnectivityWatcher.isConnected()) {
            return storeUpdateUserDeviceGroupIds(deviceGroupIds)
        }

        // The server result is returned as is. On failure, the local save and the pending sync
        // happen only as a side effect, so the caller still sees the failure.
        return userRepository.updateDeviceGroups(deviceGroupIds).also {
            // If update user device group IDs failed, store the update
            if (it is Try.Failure) storeUpdateUserDeviceGroupIds(deviceGroupIds)

            // If update user device group IDs succeeded, ensure any previous update is cleared
            if (it is Try.Success) updateUserDeviceGroupIdsDao.clearUpdateUserDeviceGroupIds()
        }
    }

    /**
     * Store the update device group IDs and schedule sync.
     *
     * @param deviceGroupIds the device group IDs to store
     *
     * @return Try<User> User with updated device group IDs
     */
    private suspend fun storeUpdateUserDeviceGroupIds(deviceGroupIds: List<Int>): Try<User> {
        val user = userDao.loadDirectly()

        // With no local user, the pending update is still stored and scheduled for sync, yet the
        // caller gets a failure.
        if (user == null) {
            updateUserDeviceGroupIdsDao.insertUpdateUserDeviceGroupIds(
                UpdateUserDeviceGroupIds(1, deviceGroupIds)
            )

            scheduleSyncWork()

            return Try.Failure(Error.Exception(Exception("User not found")))
        }

        val updatedUser = user.copy(deviceGroupIds = deviceGroupIds)

        userDao.save(updatedUser)

        // Always written with id 1, so one fixed key holds the pending update.
        updateUserDeviceGroupIdsDao.insertUpdateUserDeviceGroupIds(
            UpdateUserDeviceGroupIds(1, deviceGroupIds)
        )

        scheduleSyncWork()

        return Try.Success(updatedUser)
    }

    /**
     * Sync update user device group IDs.
     */
    suspend fun syncUpdateUserDeviceGroupIds() {
        // When nothing is pending, the server is not called.
        val updateUserDeviceGroupIds =
            updateUserDeviceGroupIdsDao.getUpdateUserDeviceGroupIds() ?: return

        // Update user device group IDs
        val result = userRepository.updateDeviceGroups(updateUserDeviceGroupIds.deviceGroupIds)

        if (result is Try.Success) {
            updateUserDeviceGroupIdsDao.clearUpdateUserDeviceGroupIds()
        }

        if (result is Try.Failure) {
            // Keep the pending update stored; the worker retries it.
            throw Exception(result.error)
        }
    }

    /**
     * Schedule sync work.
     */
    private fun scheduleSyncWork() {
        val workRequest = OneTimeWorkRequest.Builder(SyncUserDeviceGroupIdsWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        // KEEP leaves an already enqueued sync in place and drops this request. The CONNECTED
        // constraint holds the work until a network is available.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "SyncUserDeviceGroupIdsWorker",
                ExistingWorkPolicy.KEEP,
                workRequest
            )
    }


}
