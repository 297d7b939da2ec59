package com.jaldetia.valmevo.data.repo

// Forwards only non-null values to the downstream collector
internal class OrderedFlowCCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<T>
) : kotlinx.coroutines.flow.FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // Values are passed straight through, with no buffering or reordering.
        if (value != null) {
            collector.emit(value)
        }
    }
}
