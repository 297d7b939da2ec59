/*
 * Adapts a Success-state collector into a plain value collector by wrapping each value in
 * Resource.Success.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

class RoutinesSuccessCollector<T> constructor(
    private val collector: FlowCollector<Resource.Success<T>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(Resource.Success(value))
    }

}
