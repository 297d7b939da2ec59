package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class NormatecGoTimeIntMapCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<Data> {
    /**
     * UINT32 reads 4 bytes, so any packet shorter than 4 bytes takes the fallback.
     */
    override suspend fun emit(value: Data) {
        // Time value at offset 0; falls back to 0 when the packet is too short
        downstream.emit(value.getIntValue(Data.FORMAT_UINT32, 0) ?: 0)
    }
}
