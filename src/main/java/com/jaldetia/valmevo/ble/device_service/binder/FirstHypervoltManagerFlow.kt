/*
 * Turns a flow of manager lists into a flow of single managers; each collect call collects the
 * source again through a first-element collector.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstHypervoltManagerFlow(
    private val source: Flow<List<HypervoltDeviceManager>>
) : Flow<HypervoltDeviceManager> {

    override suspend fun collect(collector: FlowCollector<HypervoltDeviceManager>) {
        source.collect(FirstHypervoltManagerCollector(collector))
    }
}
