/*
 * Stores each emitted sport item list on the view model without touching the screen state.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import kotlinx.coroutines.flow.FlowCollector

class SportItemsCollector(
    private val viewModel: AccountSettingsViewModel
) : FlowCollector<List<OnboardingItem>> {

    override suspend fun emit(value: List<OnboardingItem>) {
        viewModel.sportItems = value
    }
}
