/*
 * Converts each Data payload's bytes with toInt and forwards the result downstream.
 */
package com.valmevo.ble.device_managers.normatec_elite

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class CurrentZoneFlowMapCollector(private val collector: FlowCollector<Int>) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // Any null from the conversion is sent as 0, so collectors never receive null.
        collector.emit(value.value.toInt() ?: 0)
    }
}
