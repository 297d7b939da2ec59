/*
 * Wraps a flow of workout lists so that each collection passes its values through
 * WorkoutByIdNonNullCollector, which forwards only non-null emissions to the caller.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllWorkoutsListFlow(
  private val sourceFlow: Flow<List<Workout>>,
) : Flow<List<Workout>> {
  override suspend fun collect(collector: FlowCollector<List<Workout>>) {
    sourceFlow.collect(WorkoutByIdNonNullCollector(collector))
  }
}
