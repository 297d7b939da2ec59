/*
 * Adapts raw BLE packets into time integers; the wrapped collector decodes each packet only while
 * this flow is being collected.
 */
package com.valmevo.ble.device_managers.normatec_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class NormatecGoTimeIntFlow(
    private val upstream: Flow<Data>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(NormatecGoTimeIntMapCollector(collector))
    }
}
