/*
 * Wraps an upstream level flow so that each collection sends its values through the changed-level
 * filter, which reads the binder's level when each value arrives.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PowerBasedServiceBinderChangedLevelFlow(
    private val upstream: Flow<DevicePower.Level>,
    private val binder: PowerBasedServiceBinder
) : Flow<DevicePower.Level> {
    override suspend fun collect(collector: FlowCollector<DevicePower.Level>) {
        upstream.collect(
            PowerBasedServiceBinderChangedLevelCollector(
                collector,
                binder
            )
        )
    }
}
