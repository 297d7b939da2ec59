package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Transforms raw BLE Data to pressure level (Int).
 * Extracts formatted uint8 at offset 0.
 */
class PressureLevelCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Data> {
    /**
     * Reads only byte 0 as unsigned, so values span 0–255; an empty payload yields 0.
     */
    override suspend fun emit(value: Data) {
        val intValue = value.getIntValue(Data.FORMAT_UINT8, 0) ?: 0
        collector.emit(intValue)
    }
}
