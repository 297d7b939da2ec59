/*
 * Decodes vibration values in two stages: raw Data becomes the unsigned first byte as an Int, and
 * a numeric value becomes a BleVenomVibrationSetting through the supplied companion's fromInt.
 */
package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class VenomGoVibrateCollector(private val collector: FlowCollector<Int>) : FlowCollector<Data> {
    override suspend fun emit(value: Data) {
        // A null reading from getIntValue is forwarded as 0.
        collector.emit(value.getIntValue(Data.FORMAT_UINT8, 0) ?: 0)
    }
}

// Maps raw vibration values from the device into BleVenomVibrationSetting entries
class VenomGoVibrateSettingCollector(
    private val collector: FlowCollector<BleVenomVibrationSetting>,
    private val receiver: BleVenomVibrationSetting.Companion
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The value must be a non-null Number, or the cast throws and ends collection; a Double
        // 2.9 is truncated to 2 before the lookup.
        val setting = receiver.fromInt((value as Number).toInt())
        collector.emit(setting)
    }


}
