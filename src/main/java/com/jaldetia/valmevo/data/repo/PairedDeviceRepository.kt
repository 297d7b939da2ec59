/*
 * Keeps a local store of paired devices in step with the backend and uses a cache entry to decide
 * when to refetch. The stream method emits loading states, then either serves stored rows or
 * fetches, replaces the stored rows and marks the entry fresh before streaming stored rows as
 * Success. Add and remove call the backend and, on success, force that refetch so the store
 * reflects the change. The lookup by device ids reads the store first and fetches only when
 * nothing matches.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.extensions.asTry
import com.jaldetia.valmevo.common.extensions.log
import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.PairedDeviceDao
import com.jaldetia.valmevo.data.model.PairedDevice
import com.jaldetia.valmevo.network.ValmevoService
import com.jaldetia.valmevo.network.models.CreatePairedDeviceRequest
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Singleton
class PairedDeviceRepository @Inject constructor(
    private val service: ValmevoService,
    private val dao: PairedDeviceDao,
    private val cacheService: CacheService,
) {
    /**
     * Emits Loading with no data first, then Loading with the stored list just before the network
     * call. On a backend error or exception it emits Failure and ends without streaming stored
     * rows.
     */
    fun getPairedDevices(forceFetch: Boolean): Flow<Resource<List<PairedDevice>>> {
        return cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow<Resource<List<PairedDevice>>> {
                emit(Resource.Loading())
                val data = dao.loadAll().firstOrNull()

                // forceFetch skips the expiry check entirely.
                if (forceFetch || cacheService.isExpired(MY_CACHE_ENTRY)) {
                    emit(Resource.Loading(data))
                    val resp = service.fetchPairedDevice()
                    when (resp) {
                        is ApiResponse.Success -> dao.clearAndSave(resp.data!!)
                        is ApiResponse.Failure.Error -> {
                            emit(Resource.Failure(resp.asError()))
                            return@flow
                        }
                        is ApiResponse.Failure.Exception -> {
                            emit(Resource.Failure(resp.asError()))
                            return@flow
                        }
                    }
                    // Reached only after a successful save, because both failure branches return
                    // before this.
                    cacheService.touch(MY_CACHE_ENTRY)
                    emitAll(dao.loadAll().filterNotNull().map { Resource.Success(it) })
                } else {
                    emitAll(dao.loadAll().filterNotNull().map { Resource.Success(it) })
                }
            }
        }
    }

    suspend fun getPairedDevices() = service.fetchPairedDevice().log("GetPairedDevices").asTry()

    suspend fun addDevice(id: Int, mac: String): Try<List<PairedDevice>> =
        service.addPairedDevice(
            listOf(
                CreatePairedDeviceRequest(id, mac)
            )
        ).log("AddPairedDevice").asTry().also {
            // Refresh the local cache once the backend accepted the change
            if (it is Try.Success) {
                // Suspends until the first Success, which arrives after the refetch has saved new
                // rows, and then discards it. If the refetch fails, the flow ends, firstOrNull
                // gives null, and the add result stays unchanged.
                getPairedDevices(forceFetch = true).filter { resource -> resource is Resource.Success }.firstOrNull()
            }
        }

    suspend fun removeDevice(mac: String): Try<Unit> =
        service.removePairedDevice(mac).log("RemovePairedDevice").asTry().also {
            if (it is Try.Success) {
                // Same refresh as after adding a device.
                getPairedDevices(forceFetch = true).filter { resource -> resource is Resource.Success }.firstOrNull()
            }
        }

    suspend fun getAllPairedDevicesByDeviceIds(
        deviceId: List<Int>
    ): List<PairedDevice> = withContext(Dispatchers.IO) {
        try {
            val cacheResults = dao.loadByDeviceIds(deviceId)
            // An empty result counts as a miss. For example, ids [3, 5] with no stored rows
            // trigger a full fetch that replaces every row, and then the query runs again.
            if (cacheResults.isNotEmpty()) {
                cacheResults
            } else {
                dao.clearAndSave(service.fetchPairedDevices())
                cacheService.touch(MY_CACHE_ENTRY)
                dao.loadByDeviceIds(deviceId)
            }
        } catch (_: Exception) {
            // Any failure from the store or the network yields an empty list.
            emptyList()
        }
    }

    companion object {
        /**
         * Every method here reads and touches this one cache entry.
         */
        private val MY_CACHE_ENTRY = CacheEntry.PAIRED_DEVICES
    }
}
