package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filter null emissions
internal class CachedNonNullFlow<T>(
    private val source: Flow<T?>,
) : Flow<T> {
    /**
     * Each collect starts a new collection of source through a null-dropping collector, so a null
     * list never reaches the collector.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(CachedNonNullCollector(collector))
    }
}
