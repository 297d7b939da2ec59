/*
 * Maps each Data value to a pair of integer lists through CustomLevelsFlowCollector, so bytes [a,
 * b, c, d] become ([b, d], [a, c]), each read as unsigned.
 */
package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class CustomLevelsFlow(
    private val upstream: Flow<Data>
) : Flow<Pair<List<Int>, List<Int>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<Int>, List<Int>>>) =
        upstream.collect(CustomLevelsFlowCollector(collector))
}
