package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import kotlinx.coroutines.flow.update

class ConnectionFlagUpdater(private val viewModel: AccountSettingsViewModel) {
    /**
     * Offline mode shows whenever not connected; all other state fields are kept.
     */
    suspend operator fun invoke(connected: Boolean) {
        viewModel._state.update { currentState ->
            currentState.copy(offlineMode = !connected)
        }
    }
}
