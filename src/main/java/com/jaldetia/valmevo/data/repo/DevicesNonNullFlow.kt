/*
 * Narrows a flow of nullable device lists to non-null lists; an empty list still passes through.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Filter null emissions
internal class DevicesNonNullFlow(
    private val source: Flow<List<Device>?>,
) : Flow<List<Device>> {
    override suspend fun collect(collector: FlowCollector<List<Device>>) {
        // Each collect re-collects source.
        source.collect(DevicesNonNullCollector(collector))
    }
}
