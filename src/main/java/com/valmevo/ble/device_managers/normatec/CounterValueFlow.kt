/*
 * Turns a flow of characteristic Data into integers by wrapping each collector in
 * CounterValueFlowCollector, starting a new upstream collection on every collect call.
 */
package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class CounterValueFlow(
    private val upstream: Flow<Data>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(CounterValueFlowCollector(collector))
}
