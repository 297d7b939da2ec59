package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that wraps elements of the original flow with [Resource.Success].
 *
 *
 * @param source The original upstream flow.
 * @return A [Flow] that wraps elements of the [source] with [Resource.Success].
 */
class SuccessFlow(
    private val source: Flow<List<Device>>
) : Flow<Resource.Success<List<Device>>> {


    /**
     * Every upstream list becomes exactly one Success, even an empty list; exceptions from source
     * are not caught and reach the caller of collect.
     */
    override suspend fun collect(collector: FlowCollector<Resource.Success<List<Device>>>) {
        source.collect(SuccessCollector(collector))
    }
}
