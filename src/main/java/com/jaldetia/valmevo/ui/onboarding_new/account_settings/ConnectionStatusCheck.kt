/*
 * Maps a network status to true only when it equals Connected.
 */
package com.jaldetia.valmevo.ui.onboarding_new.account_settings

import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus

class ConnectionStatusCheck {
    suspend operator fun invoke(status: NetworkConnectionStatus): Boolean =
        (status == NetworkConnectionStatus.Connected)
}
