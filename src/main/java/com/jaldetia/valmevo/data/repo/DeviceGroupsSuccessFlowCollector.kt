/*
 * Emits a new Resource.Success wrapping each received list to `$collector`, keeping input order
 * and emitting exactly once per value.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.DeviceGroup
import kotlinx.coroutines.flow.FlowCollector

class DeviceGroupsSuccessFlowCollector(
    private val `$collector`: FlowCollector<Resource.Success<List<DeviceGroup>>>,
) :
    FlowCollector<List<DeviceGroup>> {

    override suspend fun emit(value: List<DeviceGroup>) {
        `$collector`.emit(Resource.Success(value))
    }
}
