/*
 * Turns a nullable workout-list stream into a non-null one by collecting upstream through
 * WorkoutsNonNullCollector.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filters null emissions from [upstream]. */
internal class WorkoutsNonNullFlow(
    private val upstream: Flow<List<Workout>?>
) : Flow<List<Workout>> {
    /**
     * Collection is cold, so every collect re-collects upstream, and each non-null list is
     * forwarded in order.
     */
    override suspend fun collect(collector: FlowCollector<List<Workout>>) =
        upstream.collect(WorkoutsNonNullCollector(collector))
}
