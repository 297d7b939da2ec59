/*
 * Converts each Int from the wrapped flow into a BleVenom2Error through the supplied companion's
 * fromInt, one emission per input.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ErrorFlow(
    private val flow: Flow<Int>,
    private val companion: BleVenom2Error.Companion,
) : Flow<BleVenom2Error> {
    override suspend fun collect(collector: FlowCollector<BleVenom2Error>) {
        flow.collect {
            // Input order is kept, since each value is converted and emitted before the next is
            // collected.
            val e = companion.fromInt(it)
            collector.emit(e)
        }
    }
}
