package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.data.model.Device
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that filters **out** all `null` element values from the original flow.
 *
 *
 * @param source The original upstream flow.
 * @return A [Flow] only contains non-null element values of [source].
 */
class NotNullFlow(private val source: Flow<List<Device>?>) : Flow<List<Device>> {
    /**
     * Each collect starts a fresh collection of source; null lists are dropped rather than
     * replaced, so nothing is emitted for them.
     */
    override suspend fun collect(collector: FlowCollector<List<Device>>) {
        source.collect(NotNullCollector(collector))
    }
}
