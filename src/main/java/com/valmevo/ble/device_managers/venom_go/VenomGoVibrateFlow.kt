/*
 * Builds lazy flows for vibration data: one turns raw notification Data into unsigned first-byte
 * Ints, and the other maps numeric items to BleVenomVibrationSetting values.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class VenomGoVibrateFlow(private val source: Flow<Data>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(VenomGoVibrateCollector(collector))
    }
}

/**
 * Accepts Flow<Any?>, so every item must be a non-null Number when collected; the companion passed
 * in performs the fromInt lookup.
 */
class VenomGoVibrateSettingFlow(private val flow: Flow<Any?>, private val receiver:BleVenomVibrationSetting.Companion) : Flow<BleVenomVibrationSetting> {
    override suspend fun collect(collector: FlowCollector<BleVenomVibrationSetting>) {
        flow.collect(VenomGoVibrateSettingCollector(collector, receiver))
    }

}
