/*
 * Forwards non-null values to the wrapped collector and drops nulls, so downstream never sees
 * null.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

class WorkoutsFilteredCollector<T> constructor(
    private val collector: FlowCollector<T>
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        if (value != null) collector.emit(value)
    }

}
