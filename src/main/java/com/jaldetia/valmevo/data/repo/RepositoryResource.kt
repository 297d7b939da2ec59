/*
 * Combines a local store with a network call into one stream of Resource states. It emits Loading,
 * reads the first stored value and, if shouldFetch allows, fetches, processes and saves the
 * response. It then streams stored values as Success.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.asError
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Custom repository resource source to combine db and server source
 */
inline fun <ResultType, RequestType> repoResource(
    crossinline shouldFetch: (ResultType?) -> Boolean = { true },
    crossinline fetch: suspend () -> ApiResponse<RequestType>,
    crossinline process: (RequestType) -> ResultType,
    crossinline load: () -> Flow<ResultType>,
    crossinline save: suspend (ResultType) -> Unit
): Flow<Resource<ResultType>> = flow {
    emit(Resource.Loading<ResultType>())
    // The first stored value, or null if load emits nothing, decides whether to fetch.
    val data = load().firstOrNull()

    if(shouldFetch(data)) {
        // The second Loading carries the stored value so it can be shown during the fetch.
        emit(Resource.Loading(data))

        when(val response = fetch()) {
            is ApiResponse.Success -> save(process(response.data!!))
            is ApiResponse.Failure.Error -> {
                emit(Resource.Failure<ResultType>(response.asError()))
                // Returning ends the flow, so stored data is never emitted after a failed fetch.
                return@flow
            }
            is ApiResponse.Failure.Exception -> {
                emit(Resource.Failure<ResultType>(response.asError()))
                return@flow
            }
        }
    }

    // Collecting load again picks up the value just saved, and every later change to it.
    emitAll(load().filter { it != null }.map { Resource.Success(it) })
}
