package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms raw error code (Int) to typed error (BleNormatecError).
 */
class BleErrorCollector(
    private val collector: FlowCollector<BleNormatecError>,
    private val companion: BleNormatecError.Companion
): FlowCollector<Int> {
    /**
     * Every code is passed to fromInt and emitted; none are filtered here.
     */
    override suspend fun emit(value: Int) {
        val e = companion.fromInt(value)
        collector.emit(e)
    }
}
