/*
 * Turns each upstream BLE Data packet into an integer by applying toInt to its byte array.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class SetNormatecAttachmentMapCollector<T : Any?>(collector: FlowCollector<Int?>) : FlowCollector<T> {
    private val collector = collector
    override suspend fun emit(value: T) {
        // A null value, or any value that is not Data, makes this cast throw before anything is
        // emitted.
        val bytes = (value as Data).value
        collector.emit(bytes.toInt())
    }
}
