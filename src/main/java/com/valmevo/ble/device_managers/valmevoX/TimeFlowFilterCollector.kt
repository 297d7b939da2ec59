package com.valmevo.ble.device_managers.valmevoX

import kotlinx.coroutines.flow.FlowCollector

/**
 * Drops a time of 0 unless a remaining time is already known.
 */
class TimeFlowFilterCollector<T> constructor(
    private val downstream: FlowCollector<T>,
    private val manager: ValmevoXDeviceManagerImpl,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws ClassCastException if an upstream value is not an Int.
        val time = value as Int
        val currentState = manager.notificationFlow.value
        // Nonzero times always pass; zero passes only once a remaining time is known.
        if (currentState.remainingTime != null || time != 0) {
            downstream.emit(value)
        }
    }
}
