/*
 * Serves exercises from the local database and refreshes it from the backend when the shared
 * exercises cache entry has expired. getByIds and getAll return flows that first emit Loading.
 * While the cache is fresh they then stream database rows as Success. Once it has expired they
 * fetch all exercises, replace the stored set, mark the entry fresh and stream again, and a failed
 * fetch ends the flow with Failure. The other methods read, insert or update single rows on the IO
 * dispatcher.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.ExerciseDao
import com.jaldetia.valmevo.data.model.Exercise
import com.jaldetia.valmevo.network.ValmevoService
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext

@Singleton
class ExerciseRepository @Inject constructor(
    private val service: ValmevoService,
    private val dao: ExerciseDao,
    private val cacheService: CacheService
) {
    fun getByIds(ids: List<Int>): Flow<Resource<List<Exercise>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow {
            emit(Resource.Loading())

            // The current rows are read once before the expiry check, so the later Loading can
            // carry them while the network call runs. The value may be null.
            val currentValue =
                dao.loadByIds(ids)
                    .firstOrNull()

            // While the entry is not expired, the service is never called and the flow follows
            // database changes. The return keeps the fetch path from running if that stream ends.
            if (cacheService.isExpired(MY_CACHE_ENTRY).not()) {
                emitAll(dao.loadByIds(ids)
                    .transform {
                        // Null emissions from the DAO are dropped, so every Success carries a
                        // list.
                        if (null != it)
                            emit(it)
                    }
                    .transform {
                        emit(Resource.Success(it))
                    }
                )

                return@flow
            }

            emit(Resource.Loading(data = currentValue))

            val response = service.fetchExercises()

            when (response) {

                is ApiResponse.Success -> {
                    // The whole stored set is replaced, not only the requested ids, after entries
                    // with reserved ids are filtered out. For example, ids 1, -9998 and 5 leave 1
                    // and 5. The !! throws if a successful response has no body.
                    dao.clearAndSave(response.data!!.clearData())
                }

                is ApiResponse.Failure.Error -> {
                    // The entry is not touched on failure, so the next collection tries the fetch
                    // again.
                    emit(Resource.Failure(response.asError()))
                    return@flow
                }

                is ApiResponse.Failure.Exception -> {
                    emit(Resource.Failure(response.asError()))
                    return@flow
                }
            }

            // touch runs only after a successful save, so any failure above leaves the entry
            // expired.
            cacheService.touch(MY_CACHE_ENTRY)

            emitAll(
                dao.loadByIds(ids)
                    .transform {
                        if (null != it)
                            emit(it)
                    }
                    .transform {
                        emit(Resource.Success(it))
                    }
            )
        }
    }

    suspend fun getById(id: Int): Exercise? = withContext(Dispatchers.IO) {
        dao.loadById(id)
    }

    /**
     * Stores a placeholder exercise with the given id, empty strings, zero duration and null
     * optional fields, and returns that same object.
     */
    suspend fun addRemoteManually(id: Int): Exercise = withContext(Dispatchers.IO) {
        val exercise = createExercise(id)
        dao.addManual(exercise)

        exercise
    }

    fun getAll(): Flow<Resource<List<Exercise>>> = cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
        flow {
            emit(Resource.Loading())

            val currentValue =
                dao.load()
                    .firstOrNull()

            if (cacheService.isExpired(MY_CACHE_ENTRY).not()) {
                emitAll(dao.load()
                    .transform {
                        if (null != it)
                            emit(it)
                    }
                    .transform {
                        emit(Resource.Success(it))
                    }
                )

                return@flow
            }

            emit(Resource.Loading(data = currentValue))

            val response = service.fetchExercises()

            // The handling matches getByIds. Because both methods share one cache entry, a refresh
            // through either marks the other fresh.
            when (response) {

                is ApiResponse.Success -> dao.clearAndSave(response.data!!.clearData())

                is ApiResponse.Failure.Error -> {
                    emit(Resource.Failure(response.asError()))
                    return@flow
                }

                is ApiResponse.Failure.Exception -> {
                    emit(Resource.Failure(response.asError()))
                    return@flow
                }
            }

            cacheService.touch(MY_CACHE_ENTRY)

            emitAll(
                dao.load()
                    .transform {
                        if (null != it)
                            emit(it)
                    }
                    .transform {
                        emit(Resource.Success(it))
                    }
            )
        }
    }

    /**
     * Writes the given exercise back through the DAO on the IO dispatcher without touching the
     * cache entry.
     */
    suspend fun updateCustomZoneData(exercise: Exercise) {
        withContext(Dispatchers.IO) {
            dao.update(exercise)
        }
    }

    // Drops the exercises with reserved ids before saving the backend data
    internal fun List<Exercise>.clearData() = this
        .filter {
            (it.id in listOf(-9998, -9997, -9999)).not()
        }

    private fun createExercise(id: Int) = Exercise(
        id = id,
        name = "",
        videoUrl = null,
        description = "",
        imageUrl = null,
        durationInSec = 0,
        deviceIds = emptyList(),
        deviceGroupId = null,
        attachmentIds = emptyList(),
        zones = null,
        zoneBoost = null,
        valmevoXType = null,
        coldDuration = null,
        hotDuration = null,
        contrastCycles = null,
        hotIntensity = null,
        coldIntensity = null,
    )

    companion object {

        // Both list flows check and touch this single entry.
        private val MY_CACHE_ENTRY = CacheEntry.EXERCISES
    }
}
