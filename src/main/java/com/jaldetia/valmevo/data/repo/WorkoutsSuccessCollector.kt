package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

/** Wraps values from the upstream [kotlinx.coroutines.flow.Flow] as [Resource.Success]. */
internal class WorkoutsSuccessCollector<T>(
    private val collector: FlowCollector<Resource.Success<T>>
) : FlowCollector<T> {
    /**
     * There is no filtering, so a null T is wrapped as Success too.
     */
    override suspend fun emit(value: T) = collector.emit(Resource.Success(value))
}
