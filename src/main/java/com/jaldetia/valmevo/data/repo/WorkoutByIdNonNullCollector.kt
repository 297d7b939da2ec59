/*
 * Forwards each non-null value to the downstream collector and silently drops nulls, so downstream
 * never receives null.
 */
package com.jaldetia.valmevo.data.repo

import kotlinx.coroutines.flow.FlowCollector

internal class WorkoutByIdNonNullCollector<T>(
  private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    if (value != null) {
      downstream.emit(value)
    }
  }
}
