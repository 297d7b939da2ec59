/*
 * Converts byte frames into integer codes on each collection by routing them through
 * ChargerInfoMapNotNullIntCollector, which skips empty frames.
 */
package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChargerInfoMapNotNullIntFlow(private val flow: Flow<ByteArray>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(ChargerInfoMapNotNullIntCollector(collector))
    }
}
