package com.valmevo.ble.device_managers.valmevoX

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

/**
 * Converts the received data to a time, 0 when it can't be read.
 */
class TimeFlowMapCollector<T> constructor(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Non-Data values throw ClassCastException; a null from toInt becomes 0.
        downstream.emit((value as Data).value.toInt() ?: 0)
    }
}
