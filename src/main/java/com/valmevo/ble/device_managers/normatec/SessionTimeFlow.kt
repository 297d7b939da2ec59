/*
 * Exposes an untyped upstream flow as Int values by collecting it through a new
 * SessionTimeFlowCollector on each collect call.
 */
package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionTimeFlow(private val upstream: Flow<*>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(SessionTimeFlowCollector(collector))
}
