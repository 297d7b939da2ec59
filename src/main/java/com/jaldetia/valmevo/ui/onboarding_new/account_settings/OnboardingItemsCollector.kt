/*
 * Bridges an untyped upstream flow to a typed collector by turning each upstream value into one
 * list of onboarding items and forwarding it downstream.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import com.jaldetia.valmevo.data.model.Sport
import kotlinx.coroutines.flow.FlowCollector

/** Maps each emitted list of sports to onboarding list items. */
class OnboardingItemsCollector(
    private val collector: FlowCollector<List<OnboardingItem>>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The value must be a List of Sport; anything else throws ClassCastException, here or when
        // an element is read.
        val sportsList = value as List<Sport>
        collector.emit(
            sportsList.map {
                // Alternate name and scope text stay null and isSelected stays false, so each row
                // starts unselected.
                OnboardingItem(
                    id = it.id.toString(),
                    name = it.name,
                    thumbnailUrl = it.imageUrl,
                    itemType = OnboardingItemType.Sport,
                    viewType = ViewType.Item
                )
            }
        )
    }
}
