/*
 * Given the full device-group list, emits into the collector one (groups, ids) pair for each user
 * from the view model's user flow, and suspends until that flow completes.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import com.jaldetia.valmevo.data.model.DeviceGroup
import kotlinx.coroutines.flow.emitAll

class DeviceGroupsFlatMapLambda(private val viewModel: AccountSettingsViewModel) {
    suspend operator fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<Pair<List<DeviceGroup>, List<Int>>>,
        allDeviceGroups: List<DeviceGroup>
    ) {
        collector.emitAll(DeviceGroupIdsFlow(viewModel.userFlow, allDeviceGroups))
    }
}
