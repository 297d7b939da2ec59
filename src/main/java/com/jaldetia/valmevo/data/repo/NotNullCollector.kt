/*
 * Lets a non-null collector receive a nullable flow by skipping every null value.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

class NotNullCollector<T : Any>(
    private val collector: FlowCollector<T>
) : FlowCollector<T?> {


    override suspend fun emit(value: T?) {
        if (value != null) collector.emit(value)
    }

}
