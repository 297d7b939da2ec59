/*
 * Lazily adapts a flow of integer codes into a flow of nullable charge sources. Each collection
 * subscribes upstream with a fresh ChargerInfoMapCollector built from the given companion, so
 * mapping happens only while someone collects.
 */
package com.valmevo.ble.device_managers.valmevoX

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXDeviceChargeSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChargerInfoMapFlow(
    private val flow: Flow<Int>,
    private val companion: BleValmevoXDeviceChargeSource.Companion
) : Flow<BleValmevoXDeviceChargeSource?> {
    override suspend fun collect(collector: FlowCollector<BleValmevoXDeviceChargeSource?>) {
        flow.collect(ChargerInfoMapCollector(collector, companion))
    }
}
