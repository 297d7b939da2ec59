package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.DeviceGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceGroupsSuccessFlow(private val `$this$map`: Flow<List<DeviceGroup>>) :
    Flow<Resource.Success<List<DeviceGroup>>> {

    /**
     * Each collect starts a new collection of the source, with the collector wrapped in
     * DeviceGroupsSuccessFlowCollector.
     */
    override suspend fun collect(collector: FlowCollector<Resource.Success<List<DeviceGroup>>>) {
        `$this$map`.collect(DeviceGroupsSuccessFlowCollector(collector))
    }
}
