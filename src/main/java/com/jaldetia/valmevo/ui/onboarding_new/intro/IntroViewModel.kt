/*
 * Builds intro screen state from network connectivity and deletes a user when given a deletion
 * token. Deletion happens only when the token is non-empty and the device is online.
 */
package com.jaldetia.valmevo.ui.onboarding_new.intro

import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.common.viewmodel.BaseViewModel
import com.jaldetia.valmevo.data.repo.UserRepository
import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class IntroViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val networkConnectivityWatcher: NetworkConnectivityWatcher
) : BaseViewModel() {

    /**
     * Offline only for Disconnected. Until the first status arrives, the initial IntroViewState()
     * reports online. WhileSubscribed(5000) keeps the upstream alive for five seconds after the
     * last collector leaves.
     */
    val viewState: StateFlow<IntroViewState> = networkConnectivityWatcher
        .networkConnectionStatus
        .mapLatest {
            IntroViewState(
                offlineMode = it == NetworkConnectionStatus.Disconnected
            )
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), IntroViewState())

    fun handleDeleteUserToken(deleteUserToken: String?) {
        // A null or empty token, or no connection, skips deletion entirely with no retry.
        if (!deleteUserToken.isNullOrEmpty() && networkConnectivityWatcher.isConnected()) {
            viewModelScope.launch { userRepository.deleteUser(deleteUserToken) }
        }
    }
}
