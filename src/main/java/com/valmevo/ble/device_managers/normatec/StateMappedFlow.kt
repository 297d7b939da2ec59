/*
 * Exposes an untyped upstream flow as nullable BleNormatecState values. Each collect call builds a
 * new StateMappedFlowCollector that maps every item through the given companion's fromInt.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.device_managers.normatec.data.BleNormatecState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StateMappedFlow(
    private val upstream: Flow<*>,
    private val companion: BleNormatecState.Companion
) : Flow<BleNormatecState?> {

    override suspend fun collect(collector: FlowCollector<BleNormatecState?>) =
        upstream.collect(StateMappedFlowCollector(collector, companion))
}
