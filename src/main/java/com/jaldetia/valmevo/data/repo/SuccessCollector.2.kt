package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

internal class SuccessCollector<T>(
    private val downstream: FlowCollector<Resource.Success<T>>
) : FlowCollector<T> {
    override suspend fun emit(it: T) {
        // Every value is wrapped as Success; Loading and Failure never come from here.
        downstream.emit(Resource.Success(it))
    }
}
