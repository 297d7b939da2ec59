/*
 * Applies the manual-progression check to an upstream level flow. Each collect starts a fresh
 * upstream collection through a new filtering collector bound to the binder.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PowerBasedServiceBinderValidLevelFlow(
    private val upstream: Flow<DevicePower.Level>,
    private val binder: PowerBasedServiceBinder
) : Flow<DevicePower.Level> {
    override suspend fun collect(collector: FlowCollector<DevicePower.Level>) {
        upstream.collect(PowerBasedServiceBinderValidLevelCollector(collector, binder))
    }
}
