/*
 * Presents an Int flow as a BleVenomState flow; nothing runs until collected, and each collection
 * collects the source again.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VenomGoStateFlow(private val source: Flow<Int>) : Flow<BleVenomState> {
    override suspend fun collect(collector: FlowCollector<BleVenomState>) {
        source.collect(VenomGoStateCollector(collector))
    }
}
