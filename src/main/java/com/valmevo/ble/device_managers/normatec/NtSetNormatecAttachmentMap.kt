/*
 * Presents a nullable-integer flow as a flow of BleNormatecAttachment, converting each value
 * through the companion's fromInt.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NtSetNormatecAttachmentMap(flow: Flow<Int?>, companion: BleNormatecAttachment.Companion) :
    Flow<BleNormatecAttachment> {
    private val flow = flow
    private val companion = companion

    override suspend fun collect(collector: FlowCollector<BleNormatecAttachment>) {
        // Each collect call builds a new collector that shares the stored companion and forwards
        // into the downstream collector.
        flow.collect(NtSetNormatecAttachmentMapCollector<Int?>(collector, companion))
    }
}
