/*
 * Casts each upstream item to Int? and passes it through the companion's fromInt before sending it
 * downstream.
 */
package com.valmevo.ble.device_managers.valmevoX

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorFlowMapCollector<in T>(
    private val collector: FlowCollector<BleValmevoXError?>,
    private val companion: BleValmevoXError.Companion,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An item that is not an Int or null makes the cast throw here.
        collector.emit(companion.fromInt(value as Int?))
    }

}
