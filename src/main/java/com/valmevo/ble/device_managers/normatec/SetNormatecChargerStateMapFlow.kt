/*
 * Exposes a flow of BLE Data as a flow of charger-state integers, mapped by
 * SetNormatecChargerStateMapCollector.
 */
package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class SetNormatecChargerStateMapFlow(flow: Flow<Data?>) : Flow<Int?> {
    private val flow = flow

    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Every collect call collects upstream anew.
        flow.collect(SetNormatecChargerStateMapCollector<Data?>(collector))
    }
}
