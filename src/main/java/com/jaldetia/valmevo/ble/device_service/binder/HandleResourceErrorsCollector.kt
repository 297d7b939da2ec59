/*
 * Turns Resource values into plain values for a downstream collector, keeping the latest data in a
 * shared holder so that a failure replays it instead of reaching the caller.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.data.repo.Resource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class HandleResourceErrorsCollector<T>(
    private val collector: FlowCollector<T>,
    private val lastGoodValue: Ref.ObjectRef<Any?>
) : FlowCollector<Resource<T>> {
    override suspend fun emit(value: Resource<T>) {
        when (value) {
            is Resource.Loading -> {
                // A Loading item without data emits nothing and leaves the remembered value as it
                // was.
                value.data?.let {
                    lastGoodValue.element = it
                    collector.emit(it)
                }
            }
            is Resource.Success -> {
                lastGoodValue.element = value.data
                collector.emit(value.data)
            }
            // we hide errors from the caller
            is Resource.Failure -> {
                // For example, Success(5) then Failure emits 5 twice, while a Failure before any
                // data emits nothing.
                lastGoodValue.element?.let {
                    val value = it as T
                    collector.emit(value)
                }
            }
        }
    }
}
