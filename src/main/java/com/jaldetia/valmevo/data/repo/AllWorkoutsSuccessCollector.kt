/*
 * Wraps each value collected from an upstream flow in Resource.Success and forwards it downstream,
 * dropping nothing.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

internal class AllWorkoutsSuccessCollector<T>(
  private val downstream: FlowCollector<Resource.Success<T>>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    downstream.emit(Resource.Success(value))
  }
}
