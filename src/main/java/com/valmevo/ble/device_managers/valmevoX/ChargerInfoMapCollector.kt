/*
 * Turns each nullable integer into a BleValmevoXDeviceChargeSource by calling fromInt on the
 * supplied companion. Whatever fromInt returns is forwarded downstream, null included, so every
 * upstream value produces exactly one emission.
 */
package com.valmevo.ble.device_managers.valmevoX

import com.valmevo.ble.device_managers.valmevoX.data.BleValmevoXDeviceChargeSource

import kotlinx.coroutines.flow.FlowCollector

class ChargerInfoMapCollector(
    private val collector: FlowCollector<BleValmevoXDeviceChargeSource?>,
    private val companion: BleValmevoXDeviceChargeSource.Companion
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        collector.emit(companion.fromInt(value))
    }
}
