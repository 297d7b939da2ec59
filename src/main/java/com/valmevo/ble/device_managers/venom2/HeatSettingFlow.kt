/*
 * Maps each Int from the wrapped flow to a BleVenom2HeatSetting using the given companion,
 * emitting in the same order.
 */
package com.valmevo.ble.device_managers.venom2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class HeatSettingFlow(
    private val flow: Flow<Int>,
    private val companion: BleVenom2HeatSetting.Companion,
) : Flow<BleVenom2HeatSetting> {
    override suspend fun collect(collector: FlowCollector<BleVenom2HeatSetting>) {
        flow.collect {
            // Nothing is filtered or deduplicated, so repeated values are emitted again.
            val setting = companion.toBleVenom2HeatSetting(it)
            collector.emit(setting)
        }
    }
}
