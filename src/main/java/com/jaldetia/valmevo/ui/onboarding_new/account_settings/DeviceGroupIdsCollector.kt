/*
 * Turns each emitted user into a pair of the fixed device-group list and that user's device-group
 * ids, and passes the pair to the wrapped collector.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import com.jaldetia.valmevo.data.model.DeviceGroup
import com.jaldetia.valmevo.data.model.User
import kotlinx.coroutines.flow.FlowCollector

class DeviceGroupIdsCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Pair<List<DeviceGroup>, List<Int>>>,
    private val allDeviceGroups: List<DeviceGroup>
) : FlowCollector<User> {
    override suspend fun emit(user: User) {
        collector.emit(allDeviceGroups to user.deviceGroupIds)
    }
}
