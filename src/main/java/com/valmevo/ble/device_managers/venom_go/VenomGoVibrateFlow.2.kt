package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VenomGoVibrateFlow(private val flow: Flow<Any?>, private val receiver:BleVenomVibrationSetting.Companion) : Flow<BleVenomVibrationSetting> {
    override suspend fun collect(collector: FlowCollector<BleVenomVibrationSetting>) {
        // Each collect wraps a new collector around the upstream, so every subscriber triggers its
        // own upstream collection.
        flow.collect(VenomGoVibrateCollector(collector, receiver))
    }

}
