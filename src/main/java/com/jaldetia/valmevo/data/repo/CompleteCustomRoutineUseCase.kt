/*
 * Delivers custom routine completion requests to the service, and falls back to local storage
 * through the DAO when the device is offline or the call fails for any reason other than an
 * invalid request. Requests the server rejects as invalid are only logged and never stored.
 * syncDataAndDelete later replays every stored row, removes rows that succeed or are rejected as
 * invalid, and keeps the rest for another attempt.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.extensions.asTry
import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.utils.asGenericError
import com.jaldetia.valmevo.common.utils.isInvalidRequestError
import com.jaldetia.valmevo.data.dao.RemoteRoutineDataDao
import com.jaldetia.valmevo.network.ValmevoService
import com.jaldetia.valmevo.network.models.CompleteCustomRoutineRequest
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class CompleteCustomRoutineUseCase @Inject constructor(
    private val service: ValmevoService,
    private val remoteRoutineDataDao: RemoteRoutineDataDao,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher
) {

    suspend fun complete(body: CompleteCustomRoutineRequest) {
        // When offline the service is not called at all; the request goes straight to storage.
        if (!networkConnectivityWatcher.isConnected()) {
            insertData(data = body)
            return
        }

        val result = service.completeCustomRoutine(body = body).log("CompleteCustomRoutineRequest (direct)").asTry()
        if (result is Try.Failure) {
            // An invalid request is logged and dropped; complete returns nothing in every case, so
            // callers cannot see the outcome.
            if (result.error.isInvalidRequestError()) {
                Timber.e("CompleteCustomRoutineRequest (direct) failed with ${result.error.asGenericError()?.messages?.joinToString()} for device ${body.deviceId} created at ${body.createdAt}")
            } else {
                // Keep the request locally so it can be synced later
                insertData(data = body)
            }
        }
    }

    suspend fun insertData(data: CompleteCustomRoutineRequest) {
        // The stored copy gets the current time as createdAt, replacing whatever the caller set.
        remoteRoutineDataDao.insertData(data.copy(createdAt = Date()))
    }

    suspend fun syncDataAndDelete() {
        withContext(Dispatchers.IO) {
        try {
            // Invalid rows are purged before loading so they are not replayed.
            remoteRoutineDataDao.deleteInvalidData()
            val allCachedData = remoteRoutineDataDao.loadAll()
            // The catch sits outside the loop, so an exception on one row skips all remaining rows
            // until the next sync; rows already deleted stay deleted.
            allCachedData.forEach { data ->
                val result = service.completeCustomRoutine(body = data)
                    .log("CompleteCustomRoutineRequest (sync)")
                    .asTry()
                if (result is Try.Success) {
                    remoteRoutineDataDao.deleteData(data.id)
                }
                if (result is Try.Failure) {
                    // Only an invalid request is dropped; other failures keep the row for the next sync.
                    if (result.error.isInvalidRequestError()) {
                        Timber.e("CompleteCustomRoutineRequest (sync) failed with ${result.error.asGenericError()?.messages?.joinToString()} for device ${data.deviceId} created at ${data.createdAt}")
                        remoteRoutineDataDao.deleteData(data.id)
                    }
                }
            }
        } catch (e: Exception) {
            // Catch and log any exception
            Timber.e("Sync data failed with exception: $e")
        }
        }
    }
}
