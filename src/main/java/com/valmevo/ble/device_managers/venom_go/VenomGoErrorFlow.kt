/*
 * Chains an Int error-code flow into a BleVenomError flow: collect wraps the downstream collector
 * in VenomGoErrorCollector, which uses the given companion.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VenomGoErrorFlow(
    private val upstream: Flow<Int>,
    private val companion: BleVenomError.Companion
) : Flow<BleVenomError> {
    override suspend fun collect(collector: FlowCollector<BleVenomError>) {
        upstream.collect(VenomGoErrorCollector<Int>(collector, companion))
    }
}
