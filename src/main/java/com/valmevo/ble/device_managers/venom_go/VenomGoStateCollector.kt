/*
 * Converts each incoming Int state code into a BleVenomState through BleVenomState.fromInt before
 * passing it on.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.FlowCollector

class VenomGoStateCollector(private val collector: FlowCollector<BleVenomState>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collector.emit(BleVenomState.fromInt(value))
    }
}
