/*
 * Wraps a user flow as a flow of (all device groups, selected ids) pairs. Collecting it collects
 * the user flow through a DeviceGroupIdsCollector, so no work starts until something collects it.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import com.jaldetia.valmevo.data.model.DeviceGroup
import com.jaldetia.valmevo.data.model.User
import kotlinx.coroutines.flow.Flow

class DeviceGroupIdsFlow(
    private val flow: Flow<User>,
    private val allDeviceGroups: List<DeviceGroup>
) : Flow<Pair<List<DeviceGroup>, List<Int>>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Pair<List<DeviceGroup>, List<Int>>>) {
        flow.collect(DeviceGroupIdsCollector(collector, allDeviceGroups))
    }
}
