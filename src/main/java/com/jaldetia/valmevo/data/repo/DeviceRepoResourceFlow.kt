package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.jaldetia.valmevo.data.model.Device
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Emits the locally cached devices, or fetches them from the network and re-caches them
 * when the cache is expired or empty.
 *
 * @param forceFetch Whether force to fetch the latest data even if there is locally cached data.
 */
internal class DeviceRepoResourceFlow(
  private val repository: DeviceRepository,
  private val forceFetch: Boolean,
) {

  suspend operator fun invoke(emitter: FlowCollector<Resource<List<Device>>>) {
    emitter.emit(Resource.Loading())

    // Takes one snapshot of the cache only to decide whether to fetch.
    val cacheData = repository.deviceDao.load().firstOrNull()

    // Serve from cache unless forced, expired, or the cached list is empty
    val shouldFetchCacheData = !forceFetch && !repository.isCacheExpired() && cacheData?.isEmpty() != true

    // A null snapshot still serves from cache; only an empty cached list forces a fetch.
    if (shouldFetchCacheData) {
      emitter.emitAll(
        repository.deviceDao.load().filterNotNull().map {
          Resource.Success(it)
        },
      )
    } else {
      // Carries any stale cache so it can be shown while fetching.
      emitter.emit(Resource.Loading(cacheData))
      when (val response = repository.valmevoService.fetchDevices()) {
        is ApiResponse.Success -> {
          val devices = response.data!!

          // Replace the cached devices with the fetched ones.
          repository.clearAndSave(devices)

          // Emits from the database rather than the response, so later cache changes keep reaching
          // the collector.
          emitter.emitAll(
            repository.deviceDao.load()
              .filterNotNull()
              .map { Resource.Success(it) },
          )
        }

        is ApiResponse.Failure.Error -> {
          emitter.emit(Resource.Failure(response.asError()))
        }

        is ApiResponse.Failure.Exception -> {
          emitter.emit(Resource.Failure(response.asError()))
        }
      }
    }
  }
}
