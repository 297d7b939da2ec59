/*
 * Presents a flow of raw notification Data as a flow of Int time values, decoding each item as it
 * is collected.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class VenomGoTimeFlow(private val source: Flow<Data>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(VenomGoTimeCollector(collector))
    }
}
