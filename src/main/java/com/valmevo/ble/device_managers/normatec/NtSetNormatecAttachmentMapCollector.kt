/*
 * Forwards each upstream value to the wrapped collector after converting it with the companion's
 * fromInt.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import kotlinx.coroutines.flow.FlowCollector

class NtSetNormatecAttachmentMapCollector<T : Any?>(collector: FlowCollector<BleNormatecAttachment>, companion: BleNormatecAttachment.Companion) :
    FlowCollector<T> {
    private val collector = collector
    private val companion = companion
    override suspend fun emit(value: T) {
        // A non-null value that is not an Int makes the cast throw ClassCastException. Null passes
        // straight to fromInt.
        collector.emit(companion.fromInt(value as Int?))
    }
}
