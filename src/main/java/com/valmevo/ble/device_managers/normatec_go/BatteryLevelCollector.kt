package com.valmevo.ble.device_managers.normatec_go

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Transforms raw BLE Data to battery level (Int).
 * Falls back to 0 when the payload is missing or cannot be converted.
 */
class BatteryLevelCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Data> {
    /**
     * A null payload emits 0, so a missing reading looks the same as a real battery level of 0.
     */
    override suspend fun emit(value: Data) {
        val intValue = value.value?.toInt() ?: 0
        collector.emit(intValue)
    }
}
