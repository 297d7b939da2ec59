/*
 * Turns a flow of nullable integers into BleVenom2State values lazily: each collect call collects
 * the upstream through BleVenom2StateFlowCollector.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BleVenom2StateFlow(private val flow: Flow<Int?>, private val companion: BleVenom2State.Companion) : Flow<BleVenom2State> {
    override suspend fun collect(collector: FlowCollector<BleVenom2State>) {
        flow.collect(BleVenom2StateFlowCollector(collector, companion))
    }
}
