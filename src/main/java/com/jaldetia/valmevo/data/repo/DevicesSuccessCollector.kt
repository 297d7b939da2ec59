/*
 * Wraps every value received, null included when T is nullable, in Resource.Success before
 * forwarding it downstream.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

// Wrap non-null values in Resource.Success
internal class DevicesSuccessCollector<T>(
    private val downstream: FlowCollector<Resource.Success<T>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(Resource.Success(value))
    }
}
