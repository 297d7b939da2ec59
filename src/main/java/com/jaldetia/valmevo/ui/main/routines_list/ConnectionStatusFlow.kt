/*
 * Turns a flow of network statuses into a Boolean flow: true for Connected, false otherwise.
 */
package com.jaldetia.valmevo.ui.main.routines_list

import com.jaldetia.valmevo.network.watcher.NetworkConnectionStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStatusFlow<T : NetworkConnectionStatus>(
    private val unsafeTransformInlined: Flow<T>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect re-collects unsafeTransformInlined, wrapping the downstream collector.
        unsafeTransformInlined.collect(ConnectionStatusCollector<T>(collector))
    }
}
