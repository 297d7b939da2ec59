/*
 * Turns a flow of device integers into BleVenom2VibrationSetting values; each collect runs the
 * upstream through VibrationSettingFlowCollector, which maps them with the companion.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VibrationSettingFlow(private val flow: Flow<Int>, private val companion: BleVenom2VibrationSetting.Companion) : Flow<BleVenom2VibrationSetting> {
    override suspend fun collect(collector: FlowCollector<BleVenom2VibrationSetting>) {
        flow.collect(VibrationSettingFlowCollector(collector, companion))
    }
}
