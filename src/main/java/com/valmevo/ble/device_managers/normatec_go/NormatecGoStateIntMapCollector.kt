package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Turns raw packets into state codes. Exactly one Int is emitted per packet, so a short packet
 * still produces an update.
 */
class NormatecGoStateIntMapCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // State byte at offset 0; falls back to 3 when the packet is too short
        downstream.emit(value.getIntValue(Data.FORMAT_UINT8, 0) ?: 3)
    }
}
