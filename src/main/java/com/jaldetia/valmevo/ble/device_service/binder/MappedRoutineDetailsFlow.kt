package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the upstream values mapped to routine details, skipping those that map to null.
 */
internal class MappedRoutineDetailsFlow(
    private val source: Flow<Any?>
) : Flow<RoutineDetailsData> {
    override suspend fun collect(collector: FlowCollector<RoutineDetailsData>) {
        // Each collect call starts its own collection of the source, with a fresh wrapping
        // collector, so no state is shared between collectors.
        source.collect(MappedRoutineDetailsCollector(collector))
    }
}
