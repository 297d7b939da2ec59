/*
 * Emits the first byte of each Data packet as an unsigned Int, passing null through so collectors
 * can see failed reads.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import no.nordicsemi.android.ble.data.Data

class StateValueFlow(
    private val flow: Flow<Data>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        flow
            .collect {
                // Unlike the sibling flows, this one has no ?: 0 default.
                collector.emit(value = it.getIntValue(Data.FORMAT_UINT8, 0))
            }
    }
}
