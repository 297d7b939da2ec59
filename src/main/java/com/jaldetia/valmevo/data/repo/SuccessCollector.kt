package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Device
import kotlinx.coroutines.flow.FlowCollector

class SuccessCollector(private val collector: FlowCollector<Resource.Success<List<Device>>>) :
    FlowCollector<List<Device>> {

    /**
     * Each list is wrapped as received, so an empty list still emits Success.
     */
    override suspend fun emit(value: List<Device>) {
        collector.emit(Resource.Success(value))
    }
}
