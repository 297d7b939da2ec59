/*
 * Wraps a Data flow so that each item passes through VenomGoBatteryCollector and reaches the
 * caller as an Int.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class VenomGoBatteryFlow(private val upstream: Flow<Data>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(VenomGoBatteryCollector(collector))
}
