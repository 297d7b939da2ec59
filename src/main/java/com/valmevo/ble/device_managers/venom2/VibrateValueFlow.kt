/*
 * Each Data packet becomes its UINT8 at offset 0, or 0 when unreadable; every collect re-collects
 * the source.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class VibrateValueFlow(private val flow: Flow<Data>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(VibrateValueFlowCollector(collector))
    }
}
