/*
 * Converts each device integer to a BleVenom2VibrationSetting using the companion's fromDeviceInt
 * and emits the result downstream, one for one.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.FlowCollector

class VibrationSettingFlowCollector(private val collector: FlowCollector<BleVenom2VibrationSetting>, private val companion: BleVenom2VibrationSetting.Companion): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        
        return collector.emit(companion.fromDeviceInt(value)
        )
    }
}
