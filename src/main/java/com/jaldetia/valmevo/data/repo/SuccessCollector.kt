package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

class SuccessCollector<T>(private val downstream: FlowCollector<Resource.Success<T>>) :
    FlowCollector<T> {

    /**
     * Each value is wrapped as received, so an empty list still emits Success; Loading and
     * Failure never come from here.
     */
    override suspend fun emit(value: T) {
        downstream.emit(Resource.Success(value))
    }
}
