/*
 * Maps an upstream flow to nullable BleValmevoXError values by collecting it through an
 * ErrorFlowMapCollector, which converts each item with the given companion.
 */
package com.valmevo.ble.device_managers.valmevoX

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorFlowMap<T>(
    private val upstream: Flow<T>,
    private val companion: BleValmevoXError.Companion,
) : Flow<BleValmevoXError?> {

    override suspend fun collect(collector: FlowCollector<BleValmevoXError?>) {
        // A new collector is made on each collect, so every subscriber converts items on its own.
        val errorFlowMapCollector = ErrorFlowMapCollector<T>(collector, companion)
        upstream.collect(errorFlowMapCollector)
    }
}
