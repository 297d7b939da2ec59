package com.jaldetia.valmevo.ui.main.routines_list

import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus

import kotlinx.coroutines.flow.FlowCollector

// Forwards true when the network status is Connected, false otherwise.
internal class ConnectionStatusCollector<in T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<NetworkConnectionStatus> {
    /**
     * Plain equality, so every status other than Connected emits false downstream.
     */
    override suspend fun emit(value: NetworkConnectionStatus) {
        collector.emit(value == NetworkConnectionStatus.Connected)
    }
}
