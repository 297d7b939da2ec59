/*
 * Exposes a nullable workout-list stream as a non-null one by sending each upstream value through
 * CachedWorkoutsNonNullCollector.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filters null emissions from [upstream]. */
internal class CachedWorkoutsNonNullFlow(
    private val upstream: Flow<List<Workout>?>
) : Flow<List<Workout>> {
    /**
     * Each collect starts a new upstream collection. An empty list is forwarded; only a null list
     * is dropped.
     */
    override suspend fun collect(collector: FlowCollector<List<Workout>>) =
        upstream.collect(CachedWorkoutsNonNullCollector(collector))
}
