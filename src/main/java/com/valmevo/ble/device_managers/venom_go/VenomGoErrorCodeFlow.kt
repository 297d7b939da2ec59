/*
 * Exposes a Data flow as an Int flow by sending each item through a new VenomGoErrorCodeCollector
 * whenever collect is called.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class VenomGoErrorCodeFlow(private val upstream: Flow<Data>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(VenomGoErrorCodeCollector(collector))
}
