/*
 * Passes each non-null list unchanged to `$collector`. A null input produces no emission at all.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.DeviceGroup
import kotlinx.coroutines.flow.FlowCollector

class DeviceGroupsNonNullFlowCollector(private val `$collector`: FlowCollector<List<DeviceGroup>>) :
    FlowCollector<List<DeviceGroup>?> {

    override suspend fun emit(value: List<DeviceGroup>?) {
        value?.let { `$collector`.emit(value) }
    }
}
