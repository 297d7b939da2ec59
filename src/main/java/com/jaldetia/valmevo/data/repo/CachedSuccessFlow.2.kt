package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CachedSuccessFlow(
    private val source: Flow<List<Workout>>
) : Flow<Resource.Success<List<Workout>>> {
    override suspend fun collect(collector: FlowCollector<Resource.Success<List<Workout>>>) {
        // Turns each cached list into Resource.Success; the source decides whether nulls were
        // already removed.
        source.collect(SuccessCollector(collector))
    }
}
