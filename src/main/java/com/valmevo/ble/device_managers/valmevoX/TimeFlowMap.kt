package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every upstream data value to a time.
 */
class TimeFlowMap(
    private val source: Flow<Any?>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // The source is untyped, so each value is cast inside the collector.
        source.collect(TimeFlowMapCollector(collector))
    }
}
