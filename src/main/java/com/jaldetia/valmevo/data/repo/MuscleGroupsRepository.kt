/*
 * Supplies the muscle group list as a flow of Resource states, reading from the local DAO when no
 * fetch is forced and the cache entry is not expired, and otherwise fetching from the network
 * service first. A successful fetch replaces the stored list and touches the cache entry, then the
 * DAO's stream is re-emitted as Success values. A failed fetch emits one Failure and ends the
 * flow.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.dao.MuscleGroupsDao
import com.jaldetia.valmevo.data.model.WorkoutMuscleGroup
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
class MuscleGroupsRepository @Inject constructor(
	private val valmevoService: ValmevoService,
	private val muscleGroupsDao: MuscleGroupsDao,
	private val cacheService: CacheService,
) {

	companion object {
		private val MY_CACHE_ENTRY = CacheEntry.MUSCLE_GROUPS
	}

	fun getMuscleGroups(
		forceFetch: Boolean,
	): Flow<Resource<List<WorkoutMuscleGroup>>> {

		return cacheService.withBackendUpdates(MY_CACHE_ENTRY) {
			flow {

				emit(Resource.Loading())

				// Read once up front so the refresh path can show the stored list while it loads.
				val dbList = muscleGroupsDao.load().firstOrNull()

				// db and cache are up to date, take the value from the db
				if (!forceFetch && !cacheService.isExpired(MY_CACHE_ENTRY)) {
					// Null emissions from the DAO are dropped, so nothing follows Loading until a
					// stored list exists.
					emitAll(
						muscleGroupsDao.load()
							.filterNotNull()
							.map { Resource.Success(it) }
					)
					return@flow
				}

				emit(Resource.Loading(dbList))

				val response = valmevoService.fetchMuscleGroups()
				when (response) {
					is ApiResponse.Success -> muscleGroupsDao.clearAndSave(response.data!!)
					is ApiResponse.Failure.Error -> {
						emit(Resource.Failure(response.asError()))
						return@flow
					}
					is ApiResponse.Failure.Exception -> {
						emit(Resource.Failure(response.asError()))
						return@flow
					}
				}

				// Reached only after a successful save, because both failure branches return
				// first.
				cacheService.touch(MY_CACHE_ENTRY)

				emitAll(
					muscleGroupsDao.load()
						.filterNotNull()
						.map { Resource.Success(it) }
				)
			}
		}
	}
}
