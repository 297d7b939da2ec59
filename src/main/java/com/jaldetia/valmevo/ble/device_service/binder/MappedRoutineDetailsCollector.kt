package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.ble.core.model.RoutineDetailsData
import com.jaldetia.valmevo.data.repo.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the routine details a value carries, either directly or inside a Resource; anything
 * else, and a Resource without data, is skipped.
 */
internal class MappedRoutineDetailsCollector(
    private val collector: FlowCollector<RoutineDetailsData>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val details = if (value is Resource<*>) value.unwrap() else value
        (details as? RoutineDetailsData)?.let { collector.emit(it) }
    }
}
