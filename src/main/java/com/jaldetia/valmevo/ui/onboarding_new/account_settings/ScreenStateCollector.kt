/*
 * Merges each incoming screen state into the view model's state and sets the next-button
 * visibility, progress-indicator visibility and skip/cancel label on it.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import com.jaldetia.valmevo.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ScreenStateCollector(
    private val viewModel: AccountSettingsViewModel
) : FlowCollector<AccountSettingsScreenState> {

    override suspend fun emit(state: AccountSettingsScreenState) {

        // selection is read from the current state, the result is built on the emitted one
        viewModel._state.update { currentState ->

            val anySelected = currentState.listOnboardingItems.any { it.isSelected }

            // The button shows only outside partial mode, and then only when something is selected
            // or the current step is About.
            val shouldShowNextButton = viewModel.partialModeStep == null &&
                    (anySelected || currentState.step == OnboardingStep.About)

            val shouldShowProgressBar = shouldShowNextButton && !state.isSavingInProgress

            // One selected item on a step other than About gives the cancel label. With nothing
            // selected, or on About, the label is skip.
            val buttonTextRes =
                if (anySelected && state.step != OnboardingStep.About) R.string.Onboarding__cancel
                else R.string.Onboarding__skip

            state.copy(
                isNextButtonVisible = shouldShowNextButton,
                isProgressIndicatorVisible = shouldShowProgressBar,
                skipTitle = buttonTextRes
            )
        }
    }
}
