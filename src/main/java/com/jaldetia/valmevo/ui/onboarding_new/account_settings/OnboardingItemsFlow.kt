/*
 * Adapts an untyped source flow: collecting it collects the source and passes each value through
 * OnboardingItemsCollector.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingItemsFlow(
    private val originSportsFlow: Flow<Any>
) : Flow<List<OnboardingItem>> {
    override suspend fun collect(collector: FlowCollector<List<OnboardingItem>>) {
        originSportsFlow.collect(OnboardingItemsCollector(collector))
    }
}
