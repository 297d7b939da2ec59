/*
 * Maps each upstream item to a BleNormatecState by passing it to companion.fromInt.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.device_managers.normatec.data.BleNormatecState

import kotlinx.coroutines.flow.FlowCollector

internal class StateMappedFlowCollector(
    private val downstream: FlowCollector<BleNormatecState?>,
    private val companion: BleNormatecState.Companion
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Only Int or null items pass the cast. Null reaches fromInt as is, and any other type
        // throws.
        downstream.emit(companion.fromInt((value as Int?)))
    }
}
