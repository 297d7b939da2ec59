package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class VenomGoVibrateFlow(private val source: Flow<Data>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Cold like the other flows: source is collected once per collect call.
        source.collect(VenomGoVibrateCollector(collector))
    }
}
