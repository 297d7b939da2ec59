/*
 * Maps recommended routines to the providers they reference and forwards every value the
 * repository lookup emits.
 */
package com.jaldetia.valmevo.ui.main.home

import com.jaldetia.valmevo.data.model.RecommendedRoutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private class SharedProvidersFlatMapLatest(
    private val model: HomeViewModel,
) {

    suspend fun invoke(
        collector: FlowCollector<Any?>,
        routines: List<RecommendedRoutine>,
    ): Unit {
        val it = routines
        // Null provider ids are dropped, and repeated ids are requested once.
        val providers = model.providerRepository
            .getByIds(it.mapNotNull { it.providerId }.distinct(), false)
        collector.emitAll(providers)
    }
}
