package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CachedNonNullFlow(
    private val source: Flow<List<Workout>>
) : Flow<List<Workout>> {
    override suspend fun collect(collector: FlowCollector<List<Workout>>) {
        // Each collection re-collects the source, and a null list never reaches the collector.
        source.collect(NonNullCollector(collector))
    }
}
