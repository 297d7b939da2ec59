/*
 * Holds main-screen state: connectivity status as a StateFlow, and a flag that shows a reminder
 * when onboarding is unfinished. Calling init() ensures a user token, reads the user, then asks
 * the onboarding repository whether the reminder is due.
 */
package com.jaldetia.valmevo.ui.main

import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.data.repo.onboarding.OnboardingRepository
import com.jaldetia.valmevo.network.FirebaseService
import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class MainViewModel @Inject constructor(
    private val firebaseService: FirebaseService,
    private val userRepository: UserRepository,
    private val onboardingRepository: OnboardingRepository,
    networkConnectivityWatcher: NetworkConnectivityWatcher
) : BaseViewModel() {

    private val _showOnboardingDialog = MutableStateFlow(false)
    val showOnboardingDialog: StateFlow<Boolean> = _showOnboardingDialog

    /**
     * Upstream collection stops 5 seconds after the last subscriber leaves, so a brief screen
     * rotation keeps it running; readers see Unknown until the first status arrives.
     */
    val networkConnectionStatus: StateFlow<NetworkConnectionStatus> =
        networkConnectivityWatcher.networkConnectionStatus
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000L),
                initialValue = NetworkConnectionStatus.Unknown
            )

    fun init() {
        viewModelScope.launch {
            firebaseService.ensureUserToken()

            // Only the first user emission is checked; a null result or passed onboarding leaves
            // the dialog hidden.
            userRepository.getUser().handleResourceErrors()
                .firstOrNull()
                ?.takeUnless { user -> user.onboardingPassed }
                ?.let {
                    if (onboardingRepository.shouldShowOnboardingNotPassedReminder()) {
                        _showOnboardingDialog.value = true
                    }
                }
        }
    }

    fun skipOnboardingNotPassedReminder() {
        viewModelScope.launch {
            // Persisted before the flag is cleared, so if this call throws the dialog stays shown.
            onboardingRepository.markOnboardingNotPassedReminderShown()
            _showOnboardingDialog.value = false
        }
    }
}
