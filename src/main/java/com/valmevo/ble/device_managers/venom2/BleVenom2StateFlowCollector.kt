/*
 * Maps each nullable integer to a BleVenom2State with the companion's fromInt and forwards it
 * downstream, one value per emit.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.FlowCollector

class BleVenom2StateFlowCollector(private val collector: FlowCollector<BleVenom2State>, private val companion: BleVenom2State.Companion): FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        
        return collector.emit(companion.fromInt(value)
        )
    }
}
