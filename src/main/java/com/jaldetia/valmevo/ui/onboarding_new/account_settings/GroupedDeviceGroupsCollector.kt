/*
 * Turns each (all device groups, selected ids) pair into one flat display list and emits it
 * downstream. Each category gets a header item, followed by that category's groups, and a group is
 * marked selected when its id is in the selected list.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import com.jaldetia.valmevo.data.model.DeviceGroup
import kotlinx.coroutines.flow.FlowCollector

class GroupedDeviceGroupsCollector(
    private val collector: FlowCollector<List<OnboardingItem>>
) : FlowCollector<Pair<List<DeviceGroup>, List<Int>>> {
    override suspend fun emit(value: Pair<List<DeviceGroup>, List<Int>>) {
        val (allDeviceGroups, deviceGroupIds) = value
        // groupBy keeps categories in the order they first appear, and keeps the input order
        // inside each category, so groups g1(A), g2(B), g3(A) become header A, g1, g3, header B,
        // g2.
        val list = allDeviceGroups
            .groupBy { deviceGroup -> deviceGroup.category }
            .map { (headerText, deviceGroups) ->
                mutableListOf<OnboardingItem>().apply {
                    // add header
                    add(
                        OnboardingItem(
                            id = headerText,
                            name = headerText,
                            itemType = OnboardingItemType.DeviceGroup,
                            viewType = ViewType.Header
                        )
                    )

                    // add items
                    addAll(
                        deviceGroups.map { deviceGroup ->
                            OnboardingItem(
                                id = deviceGroup.id.toString(),
                                name = deviceGroup.name,
                                alternateName = deviceGroup.alternateName,
                                scopeText = deviceGroup.scopeText,
                                isSelected = deviceGroupIds.contains(deviceGroup.id),
                                thumbnailUrl = deviceGroup.imageUrl,
                                itemType = OnboardingItemType.DeviceGroup,
                                viewType = ViewType.Item
                            )
                        }
                    )
                }
            }
            .flatten()

        // An empty group list still emits, as an empty list.
        collector.emit(list)
    }
}
