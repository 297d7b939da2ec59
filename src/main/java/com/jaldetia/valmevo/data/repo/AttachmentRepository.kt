/*
 * Serves attachments by id from a local database and refreshes them from the backend when the
 * cache entry has expired. getByIds builds a flow that starts with a loading state and checks
 * expiry for its cache entry. A fresh cache streams the stored rows. An expired one first emits
 * the stored rows as loading data, then fetches. A successful fetch replaces the stored rows and
 * marks the entry current before streaming. A failed fetch ends the flow with a failure.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.AttachmentDao
import com.jaldetia.valmevo.data.model.Attachment
import com.jaldetia.valmevo.network.ValmevoService
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Singleton
class AttachmentRepository @Inject constructor(
    private val service: ValmevoService,
    private val dao: AttachmentDao,
    private val cacheService: CacheService
) {

    companion object {
        private val MY_CACHE_ENTRY = CacheEntry.ATTACHMENTS
    }

    fun getByIds(ids: List<Int>): Flow<Resource<List<Attachment>>> =
        cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
            flow {
                emit(Resource.Loading())

                // This one-shot read feeds only the expired branch's loading emission.
                val data = dao.loadByIds(ids).firstOrNull()
                // Skip network fetch if cache not expired
                if (!cacheService.isExpired(MY_CACHE_ENTRY)) {
                    // The DAO flow is followed rather than read once, so collectors also see later
                    // changes to the rows; the return skips the network.
                    emitAll(dao.loadByIds(ids).filterNotNull().map { Resource.Success(it) })
                    return@flow
                } else {
                    // Cache is expired, emit the loading state with the cached data
                    emit(Resource.Loading(data))
                }

                // Fetch from network and store in persistent cache
                when (val response = service.fetchAttachments()) {
                    is ApiResponse.Success -> {
                        val list = response.data!!
                        // The fetch takes no ids, so the whole fetched list is stored, not just
                        // the requested ids.
                        dao.clearAndSave(list)
                    }

                    is ApiResponse.Failure.Error -> {
                        // Ending here skips the touch call, so the cache entry is left as it was.
                        emit(Resource.Failure(response.asError()))
                        return@flow
                    }

                    is ApiResponse.Failure.Exception -> {
                        emit(Resource.Failure(response.asError()))
                        return@flow
                    }
                }

                // Show stored data once network successfully responded
                cacheService.touch(MY_CACHE_ENTRY)
                emitAll(dao.loadByIds(ids).filterNotNull().map { Resource.Success(it) })
            }
        }
}
