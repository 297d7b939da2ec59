/*
 * Caches each device-group item list on the view model and shows it on screen only when the
 * partial-mode step is DeviceGroups.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class DeviceGroupItemsCollector(
    private val viewModel: AccountSettingsViewModel
) : FlowCollector<List<OnboardingItem>> {

    override suspend fun emit(value: List<OnboardingItem>) {

        viewModel.deviceGroupItems = value

        // On any other step the list is only cached, and the list on screen stays as it is.
        if (viewModel.partialModeStep == OnboardingStep.DeviceGroups) {

            viewModel._state.update { state ->
                state.copy(
                    listOnboardingItems = viewModel.deviceGroupItems.toPersistentList(),
                )
            }
        }
    }
}
