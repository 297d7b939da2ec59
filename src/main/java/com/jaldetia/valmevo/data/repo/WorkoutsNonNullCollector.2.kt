package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

class WorkoutsNonNullCollector<T> constructor(
    private val collector: FlowCollector<T>,
) : FlowCollector<T?> {

    /**
     * Null values are skipped silently; nothing is emitted for them.
     */
    override suspend fun emit(value: T?) {
        if (value != null) collector.emit(value)
    }

}
