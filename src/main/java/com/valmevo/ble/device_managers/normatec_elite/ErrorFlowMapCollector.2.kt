package com.valmevo.ble.device_managers.normatec_elite

import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import kotlinx.coroutines.flow.FlowCollector

class ErrorFlowMapCollector(
    private val collector: FlowCollector<BleNormatecError>
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Passes the raw value, null included, to BleNormatecError.fromInt, which decides the
        // mapping. One error is emitted per upstream value.
        collector.emit(BleNormatecError.fromInt(value))
    }
}
