/*
 * Each collect wraps the downstream collector in CustomLevelFlowMapCollector, turning every
 * upstream Data item into a pair of integer lists.
 */
package com.valmevo.ble.device_managers.normatec_elite

import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class CustomLevelFlowMap(private val flow: Flow<Data>) : Flow<Pair<List<Int>, List<Int>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<Int>, List<Int>>>) {
        flow.collect(CustomLevelFlowMapCollector(collector))
    }
}
