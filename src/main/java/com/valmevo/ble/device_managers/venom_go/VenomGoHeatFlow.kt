/*
 * Turns a Data flow into an Int heat flow, and VenomGoHeatCollector decodes each item when the
 * flow is collected.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class VenomGoHeatFlow(private val upstream: Flow<Data>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(VenomGoHeatCollector(collector))
}
