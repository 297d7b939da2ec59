package com.valmevo.ble.device_managers.normatec_elite

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class ErrorFlowMapCollector(private val collector: FlowCollector<Int?>) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // A null result from toInt is passed on as null, not replaced by 0.
        collector.emit(value.value.toInt())
    }
}
