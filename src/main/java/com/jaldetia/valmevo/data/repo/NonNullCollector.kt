/*
 * Forwards each non-null value to the wrapped downstream collector and silently drops null values.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

internal class NonNullCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T?> {
    override suspend fun emit(it: T?) {
        it?.let {
            downstream.emit(it)
        }
    }
}
