/*
 * Maps each upstream value to a BleNormatecAttachment and forwards it to the wrapped collector.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import kotlinx.coroutines.flow.FlowCollector

class NtSetNT3AttachmentMapCollector<T :Any?>(collector: FlowCollector<BleNormatecAttachment>): FlowCollector<T>{
    private val collector = collector
    override suspend fun emit(value: T) {
        // The number 2 gives HIPS and 3 gives ARMS. Null and any other value fall through to LEGS,
        // so every value yields exactly one emission.
        collector.emit( when(value) {
                    2 -> BleNormatecAttachment.HIPS
                    3 -> BleNormatecAttachment.ARMS
                    else -> BleNormatecAttachment.LEGS
                } )
    }
}
