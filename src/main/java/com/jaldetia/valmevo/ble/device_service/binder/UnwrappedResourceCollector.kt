/*
 * Unwraps each resource and forwards only the contained data; any resource whose unwrap returns
 * null is dropped instead of emitted.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.data.repo.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class UnwrappedResourceCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Resource<T>> {

    override suspend fun emit(value: Resource<T>) {
        value.unwrap()?.let { data ->
            collector.emit(data)
        }
    }
}
