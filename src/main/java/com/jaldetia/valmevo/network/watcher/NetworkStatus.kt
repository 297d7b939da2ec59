package com.jaldetia.valmevo.network.watcher

/**
 * A network connection's state, including the steps between connected and disconnected.
 */
sealed interface NetworkStatus {
    data object Connected : NetworkStatus

    data object Connecting : NetworkStatus

    data object Disconnecting : NetworkStatus

    data object Disconnected : NetworkStatus
}
