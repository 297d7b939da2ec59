package com.valmevo.ble.device_managers.venom2

import com.valmevo.ble.util.toInt

import kotlinx.coroutines.flow.FlowCollector

import no.nordicsemi.android.ble.data.Data

class StateIntFlowCollector(private val collector: FlowCollector<Int>): FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // A null from toInt becomes 0, so an unreadable state is emitted as INIT.
        return collector.emit((value.value.toInt() ?: 0))
    }
}
