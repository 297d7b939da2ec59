/*
 * Turns network status updates into a connected flag, emitting true only for Connected and false
 * for any other status.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SpecialMap(
    private val networkStatusFlow: Flow<NetworkConnectionStatus>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        networkStatusFlow.collect { value ->
            val isConnected = value == NetworkConnectionStatus.Connected
            // One flag is emitted per upstream status, with no deduplication.
            collector.emit(isConnected)
        }
    }
}
