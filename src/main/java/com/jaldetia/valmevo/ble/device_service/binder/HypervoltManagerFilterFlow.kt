/*
 * Presents a flow of mixed device manager lists as a flow of Hypervolt-only lists by collecting
 * the source through the filtering collector on each collect call.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.core.BaseDeviceManager
import com.valmevo.ble.device_managers.hypervolt.HypervoltDeviceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HypervoltManagerFilterFlow(
    private val source: Flow<List<BaseDeviceManager>>
) : Flow<List<HypervoltDeviceManager>> {

    override suspend fun collect(collector: FlowCollector<List<HypervoltDeviceManager>>) {
        source.collect(HypervoltManagerFilterCollector(collector))
    }
}
