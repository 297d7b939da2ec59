/*
 * Maps a flow of device group lists to Resource.Success values. Each collect runs `$this$map` anew
 * through DeviceGroupsCachedSuccessFlowCollector.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.DeviceGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceGroupsCachedSuccessFlow(
    private val `$this$map`: Flow<List<DeviceGroup>>,
) : Flow<Resource.Success<List<DeviceGroup>>> {

    override suspend fun collect(collector: FlowCollector<Resource.Success<List<DeviceGroup>>>) {
        `$this$map`.collect(DeviceGroupsCachedSuccessFlowCollector(collector))
    }
}
