/*
 * Presents a nullable-integer flow as a flow of BleNormatecAttachment, with
 * NtSetNT3AttachmentMapCollector doing the mapping.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.device_managers.normatec.data.BleNormatecAttachment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NtSetNT3AttachmentMap(flow: Flow<Int?> ): Flow<BleNormatecAttachment> {
    private val flow: Flow<Int?> = flow

    override suspend fun collect(collector: FlowCollector<BleNormatecAttachment>) {
        // Each call to collect collects the upstream flow again through a new mapping collector.
        flow.collect ( NtSetNT3AttachmentMapCollector<Int?>(collector) )
    }
}
