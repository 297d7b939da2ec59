/*
 * Lets a nullable value stream feed a collector that only takes non-null values, with nothing
 * changed in between.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

/** Forwards non-null values, dropping nulls. */
internal class CachedWorkoutsNonNullCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // A null produces neither an emission nor an error.
        if (value != null) collector.emit(value)
    }
}
