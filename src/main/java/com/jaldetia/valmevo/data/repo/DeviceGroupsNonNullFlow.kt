/*
 * Filters nulls out of a nullable list flow. Empty lists still pass. Each collect re-collects
 * `$this$filter` through DeviceGroupsNonNullFlowCollector.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.DeviceGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceGroupsNonNullFlow(
    private val `$this$filter`: Flow<List<DeviceGroup>?>,
) : Flow<List<DeviceGroup>> {

    override suspend fun collect(collector: FlowCollector<List<DeviceGroup>>) {
        `$this$filter`.collect(
            DeviceGroupsNonNullFlowCollector(
                collector
            )
        )
    }
}
