/*
 * Turns a flow of BLE Data notifications into a flow of byte arrays, collecting upstream through
 * ChargerInfoMapNotNullCollector so that null payloads never reach downstream.
 */
package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class ChargerInfoMapNotNullFlow(private val flow: Flow<Data>) : Flow<ByteArray> {
    override suspend fun collect(collector: FlowCollector<ByteArray>) {
        flow.collect(ChargerInfoMapNotNullCollector(collector))
    }
}
