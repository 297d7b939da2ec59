/*
 * Bridges a nullable value stream into a collector that accepts only non-null values.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

/** Forwards non-null values, dropping nulls. */
internal class WorkoutsNonNullCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // This check also drops nulls when T is itself nullable.
        if (value != null) collector.emit(value)
    }
}
