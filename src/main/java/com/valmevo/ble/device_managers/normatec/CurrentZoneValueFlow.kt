/*
 * Maps a flow of characteristic Data to integers; each collect subscribes upstream anew and routes
 * every value through CurrentZoneValueFlowCollector.
 */
package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class CurrentZoneValueFlow(
    private val upstream: Flow<Data>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(CurrentZoneValueFlowCollector(collector))
}
