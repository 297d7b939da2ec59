/*
 * Converts each incoming state integer through the supplied companion's fromInt and passes the
 * result downstream in arrival order.
 */
package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.FlowCollector

class NormatecGoStateMapCollector(
    private val downstream: FlowCollector<BleNormatecState>,
    private val companion: BleNormatecState.Companion,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(companion.fromInt(value))
    }
}
