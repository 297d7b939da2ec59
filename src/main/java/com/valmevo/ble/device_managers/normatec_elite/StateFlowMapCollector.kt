/*
 * Converts each Data payload with toInt and keeps a null result as null rather than defaulting it.
 */
package com.valmevo.ble.device_managers.normatec_elite

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class StateFlowMapCollector(
    private val collector: FlowCollector<Int?>
) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        collector.emit(value.value.toInt())
    }
}
