package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class CustomLevelsFlowCollector(
    private val collector: FlowCollector<Pair<List<Int>, List<Int>>>
) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // Odd-indexed bytes form the first list, even-indexed bytes the second; defaults are used when no value is present
        val charValue = value.value?.let { value ->
            val durations = (1..<value.size step 2).map {
                // Masking reads bytes as unsigned: byte -56 becomes 200.
                value[it].toInt() and 0xFF
            }
            // 5 bytes give indices 0, 2, 4 here and 1, 3 above; empty input gives empty lists, not
            // the defaults.
            val levels = (0..<value.size step 2).map {
                value[it].toInt() and 0xFF
            }

            return@let Pair(durations, levels)
        } ?: Pair(
            mutableListOf(100, 80, 60, 50, 30),
            mutableListOf(30, 30, 30, 30, 30)
        )
        return collector.emit(charValue)
    }
}
