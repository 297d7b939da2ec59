package com.valmevo.ble.device_managers.venom_go

import kotlinx.coroutines.flow.FlowCollector

// Maps raw vibration values from the device into BleVenomVibrationSetting entries
class VenomGoVibrateCollector(
    private val collector: FlowCollector<BleVenomVibrationSetting>,
    private val receiver: BleVenomVibrationSetting.Companion
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-numeric value throws here, and toInt truncates fractions, so 2.7 maps like
        // 2.
        val setting = receiver.fromInt((value as Number).toInt())
        collector.emit(setting)
    }


}
