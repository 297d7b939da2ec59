package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Transforms raw BLE Data to error code (Int).
 * Extracts formatted uint8 at offset 0.
 */
class ErrorCodeCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Data> {
    /**
     * Only byte 0 is read; an empty payload yields 0, same as a real code 0.
     */
    override suspend fun emit(value: Data) {
        val intValue = value.getIntValue(Data.FORMAT_UINT8, 0) ?: 0
        collector.emit(intValue)
    }
}
