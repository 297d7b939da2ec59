package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Step 1 flow: filter null emissions
internal class CachedNonNullFlow(
    private val source: Flow<List<Device>?>,
) : Flow<List<Device>> {
    /**
     * Each collect starts a new collection of source through a null-dropping collector.
     */
    override suspend fun collect(collector: FlowCollector<List<Device>>) {
        source.collect(CachedNonNullCollector(collector))
    }
}
