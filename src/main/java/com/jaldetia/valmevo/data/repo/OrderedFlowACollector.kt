package com.jaldetia.valmevo.data.repo

// Forwards only non-null values to the downstream collector
internal class OrderedFlowACollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<T>
) : kotlinx.coroutines.flow.FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // An empty list is not null, so it still passes through.
        if (value != null) {
            collector.emit(value)
        }
    }
}
