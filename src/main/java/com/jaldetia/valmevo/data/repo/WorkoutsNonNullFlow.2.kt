package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops null lists from the source, so downstream only receives loaded lists.
 */
class WorkoutsNonNullFlow constructor(
    private val flow: Flow<List<Workout>?>,
) : Flow<List<Workout>> {

    override suspend fun collect(flowCollector: FlowCollector<List<Workout>>) {
        flow.collect(WorkoutsNonNullCollector(flowCollector))
    }

}
