/*
 * Maps each incoming number to a BleVenomError through the companion's fromInt; every value must
 * be a Number, or the cast throws.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.FlowCollector

class VenomGoErrorCollector<T>(
    private val collector: FlowCollector<BleVenomError>,
    private val companion: BleVenomError.Companion
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val errorCode = (value as Number).toInt()
        collector.emit(companion.fromInt(errorCode))
    }
}
