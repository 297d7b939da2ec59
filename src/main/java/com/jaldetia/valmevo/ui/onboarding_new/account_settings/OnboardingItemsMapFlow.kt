/*
 * Behaves like OnboardingItemsFlow: each source value is mapped through OnboardingItemsCollector
 * into one list of items.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingItemsMapFlow(
    private val originSportsFlow: Flow<Any>
) : Flow<List<OnboardingItem>> {
    override suspend fun collect(collector: FlowCollector<List<OnboardingItem>>) {
        originSportsFlow.collect(OnboardingItemsCollector(collector))
    }
}
