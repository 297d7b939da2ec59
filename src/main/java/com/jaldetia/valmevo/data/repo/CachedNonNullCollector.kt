/*
 * Forwards each non-null value to the downstream collector and silently drops every null emission.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

// Null filtering
internal class CachedNonNullCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        if (value != null) downstream.emit(value)
    }
}
