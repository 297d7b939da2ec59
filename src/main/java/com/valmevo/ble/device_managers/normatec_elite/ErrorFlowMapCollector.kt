/*
 * Turns error notifications into nullable integer codes, then into BleNormatecError values. The
 * second class accepts exactly what the first emits, so the two can be chained.
 */
package com.valmevo.ble.device_managers.normatec_elite

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data
import com.valmevo.ble.device_managers.normatec.data.BleNormatecError

class ErrorFlowMapCollector(private val collector: FlowCollector<Int?>) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // Unlike the other collectors, this one keeps a null result from toInt instead of
        // replacing it with 0.
        collector.emit(value.value.toInt())
    }
}

class ErrorFlowMapFlowCollector(
    private val collector: FlowCollector<BleNormatecError>
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // fromInt receives the nullable code as it is.
        collector.emit(BleNormatecError.fromInt(value))
    }
}
