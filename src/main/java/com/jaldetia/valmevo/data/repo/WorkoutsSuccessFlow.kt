/*
 * Lifts a workout-list stream into success results, using WorkoutsSuccessCollector to wrap each
 * list in Resource.Success.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wraps emissions from [upstream] as [Resource.Success]. */
internal class WorkoutsSuccessFlow(
    private val upstream: Flow<List<Workout>>
) : Flow<Resource.Success<List<Workout>>> {
    /**
     * No loading or failure results are produced here, and upstream exceptions propagate out of
     * collect unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Resource.Success<List<Workout>>>) =
        upstream.collect(WorkoutsSuccessCollector(collector))
}
