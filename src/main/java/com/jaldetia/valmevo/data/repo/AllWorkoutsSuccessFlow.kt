/*
 * Turns a flow of workout lists into a flow of Resource.Success values by collecting the source
 * through AllWorkoutsSuccessCollector, so each list becomes one Success.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Workout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllWorkoutsSuccessFlow(
  private val sourceFlow: Flow<List<Workout>>,
) : Flow<Resource.Success<List<Workout>>> {
  override suspend fun collect(collector: FlowCollector<Resource.Success<List<Workout>>>) {
    sourceFlow.collect(AllWorkoutsSuccessCollector(collector))
  }
}
