/*
 * Keeps the view model's user up to date. While the screen is on the Services step, it rebuilds
 * the shown list from the third-party services and takes each one's selection from that user.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import com.jaldetia.valmevo.common.service_connections.ThirdPartyService
import com.jaldetia.valmevo.data.model.User
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class UserCollector(
    private val viewModel: AccountSettingsViewModel
) : FlowCollector<User> {

    override suspend fun emit(user: User) {
        viewModel.user = user

        // The step is read before the update, so on any other step only the user is stored.
        if (viewModel._state.value.step == OnboardingStep.Services) {
            // Ids are indexes in the filtered list, so WHOOP is skipped and ids run 0, 1, 2 and so
            // on, not the entries' own ordinals.
            viewModel._state.update { currentState ->
                currentState.copy(
                    listOnboardingItems = ThirdPartyService.entries.filter { it != ThirdPartyService.WHOOP }
                        .mapIndexed { index, thirdPartyService ->
                            OnboardingItem(
                                id = index.toString(),
                                name = viewModel.resourceProvider.getString(thirdPartyService.title),
                                isSelected = thirdPartyService.isEnabled(user),
                                thumbnailUrl = viewModel.resourceProvider.getUri(thirdPartyService.icon)
                                    .toString(),
                                itemType = OnboardingItemType.Service,
                                viewType = ViewType.Item
                            )
                        }.toPersistentList()
                )
            }
        }
    }
}
