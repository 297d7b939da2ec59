package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each list from the source in Resource.Success; ends when the source ends.
 */
class WorkoutsSuccessFlow constructor(
    private val flow: Flow<List<Workout>>,
) : Flow<Resource.Success<List<Workout>>> {

    override suspend fun collect(flowCollector: FlowCollector<Resource.Success<List<Workout>>>) {
        flow.collect(WorkoutsSuccessCollector(flowCollector))
    }

}
