package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper for the time flow mapper, that filters out zero times while no remaining time is known.
 */

class TimeFlowFilter(
    private val source: Flow<Int>,
    private val manager: ValmevoXDeviceManagerImpl,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // The manager's state is read at each emit, not when collection starts.
        source.collect(TimeFlowFilterCollector(collector, manager))
    }
}
