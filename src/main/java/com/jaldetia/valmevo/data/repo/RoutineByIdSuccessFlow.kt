/*
 * Wraps a stream of single workouts so emitRoutineById can pass the DAO row stream, after
 * filterNotNull, through emitAll as success results.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wraps emissions from [upstream] as [Resource.Success]. */
internal class RoutineByIdSuccessFlow(
    private val upstream: Flow<Workout>
) : Flow<Resource.Success<Workout>> {
    /**
     * Each upstream value goes to a WorkoutByIdSuccessCollector built around the caller's
     * collector. Upstream exceptions escape collect.
     */
    override suspend fun collect(
        collector: FlowCollector<Resource.Success<Workout>>
    ) = upstream.collect(WorkoutByIdSuccessCollector(collector))
}
