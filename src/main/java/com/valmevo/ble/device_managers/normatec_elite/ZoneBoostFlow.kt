package com.valmevo.ble.device_managers.normatec_elite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Helper class for the Normatec series of devices to observe and emit the zone boost only portion
 * of the notified data.
 *
 * @param rootFlow The data flow from which the data should be emitted from.
 */
class ZoneBoostFlow(private val rootFlow: Flow<Data>) : Flow<Int> {
    /**
     * Each collect wraps the caller's collector, so every notified Data value reaches it as
     * exactly one Int.
     */
    override suspend fun collect(collector: FlowCollector<Int>) = rootFlow.collect(ZoneBoostFlowCollector(collector))
}
