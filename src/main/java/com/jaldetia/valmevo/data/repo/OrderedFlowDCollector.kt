/*
 * Generic adapter whose emit matches OrderedFlowBCollector: one Success per value, with null
 * included when T is nullable.
 */
package com.jaldetia.valmevo.data.repo

// Wraps each value in Resource.Success
internal class OrderedFlowDCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Resource.Success<T>>
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(Resource.Success<T>(data = value))
    }
}
