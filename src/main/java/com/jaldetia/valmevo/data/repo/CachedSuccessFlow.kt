package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Step 2 flow: wrap non-nullable emissions in Resource.Success
internal class CachedSuccessFlow(
    private val source: Flow<List<Device>>,
) : Flow<Resource.Success<List<Device>>> {
    /**
     * Source type is non-null, so this stage must sit downstream of CachedNonNullFlow.
     */
    override suspend fun collect(collector: FlowCollector<Resource.Success<List<Device>>>) {
        source.collect(CachedSuccessCollector(collector))
    }
}
