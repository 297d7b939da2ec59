package com.valmevo.ble.device_managers.normatec_elite

import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class CustomLevelFlowMapCollector(private val collector: FlowCollector<Pair<List<Int>, List<Int>>>) :
    FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        val pressureLevelList = mutableListOf<Int>()
        val zoneList = mutableListOf<Int>()
        // Bytes at odd indices go to the first list, bytes at even indices to the second;
        // fixed defaults are used when no value is present.
        val parse = value.value?.let { mList: ByteArray? ->
            for (i in 1 until mList!!.size step 2) {
                // Masking with 0xFF keeps bytes above 127 positive, so byte -56 becomes 200.
                pressureLevelList.add((mList[i].toInt() and 0xFF))
            }
            // With an odd length, the second list gets one more element: 5 bytes give 2 and 3.
            for (i in 0 until mList.size step 2) {
                zoneList.add((mList[i].toInt() and 0xFF))
            }

            Pair(pressureLevelList, zoneList)
        } ?: Pair(
            mutableListOf(100, 80, 60, 50, 30),
            mutableListOf(30, 30, 30, 30, 30)
        )

        collector.emit(parse)
    }
}
