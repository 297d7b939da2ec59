/*
 * Turns each upstream item into a nullable Int with toInt, passing a null result downstream
 * unchanged.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.util.toInt

import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

internal class StateIntFlowCollector(private val downstream: FlowCollector<Int?>) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws if an upstream item is not a Data packet.
        downstream.emit((value as Data).value.toInt())
    }
}
