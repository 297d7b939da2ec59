/*
 * Turns the connectivity watcher's status stream into an offline flag held as state, where any
 * status other than Connected counts as offline.
 */
package com.jaldetia.valmevo.ui.onboarding_new

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import com.jaldetia.valmevo.network.watcher.NetworkConnectivityWatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class EntryViewModel @Inject constructor(
    networkConnectivityWatcher: NetworkConnectivityWatcher,
) : ViewModel() {
    /**
     * Seeded from isConnected() so the first read is current; upstream collection stops 5 s after
     * the last subscriber leaves, so a quick resubscribe reuses it.
     */
    val offlineMode: StateFlow<Boolean> =
        networkConnectivityWatcher
            .networkConnectionStatus
            .map { it != NetworkConnectionStatus.Connected }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = !networkConnectivityWatcher.isConnected(),
            )
}
