/*
 * Presents the source as a flow of Resource.Success, wrapping each emitted value as it passes.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Wrap non-nullable emissions in Resource.Success
internal class CachedSuccessFlow<T>(
    private val source: Flow<T>,
) : Flow<Resource.Success<T>> {
    override suspend fun collect(collector: FlowCollector<Resource.Success<T>>) {
        // Each collect re-collects source.
        source.collect(CachedSuccessCollector(collector))
    }
}
