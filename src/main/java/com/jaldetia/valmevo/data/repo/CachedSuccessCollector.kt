/*
 * Adapts downstream collector of Resource.Success so each plain value it receives arrives wrapped
 * as success.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

// Wrap non-null emissions in Resource.Success
internal class CachedSuccessCollector<T>(
    private val downstream: FlowCollector<Resource.Success<T>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(Resource.Success(value))
    }
}
