/*
 * Exposes a flow of BLE Data as a flow of integers, mapped by SetNormatecAttachmentMapCollector.
 */
package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class SetNormatecAttachmentMapFlow(flow: Flow<Data?>) : Flow<Int?> {
    private val flow = flow

    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Upstream nulls are not filtered here, and the collector casts each one.
        flow.collect(SetNormatecAttachmentMapCollector<Data?>(collector))
    }
}
