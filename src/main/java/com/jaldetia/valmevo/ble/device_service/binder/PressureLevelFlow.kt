/*
 * Maps a stream of Hypervolt notification states to a stream of power levels; each collect call
 * runs the source through a pressure-level collector.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.hypervolt.HypervoltNotificationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PressureLevelFlow(
    private val source: Flow<HypervoltNotificationState>
) : Flow<DevicePower.Level> {

    override suspend fun collect(collector: FlowCollector<DevicePower.Level>) {
        source.collect(PressureLevelCollector(collector))
    }
}
