/*
 * Exposes a flow of BLE Data notifications as nullable integers, one per notification, by
 * collecting the upstream flow through ErrorMapCollector.
 */
package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class ErrorMapFlow(private val flow: Flow<Data>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        flow.collect(ErrorMapCollector(collector))
    }
}
