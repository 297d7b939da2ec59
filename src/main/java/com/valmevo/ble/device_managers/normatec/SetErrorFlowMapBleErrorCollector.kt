/*
 * Maps each nullable integer to a BleNormatecError through the supplied companion's fromInt,
 * passing null values to it as they come.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import kotlinx.coroutines.flow.FlowCollector

class SetErrorFlowMapBleErrorCollector(
  private val collector: FlowCollector<BleNormatecError>,
  private val receiver: BleNormatecError.Companion
) : FlowCollector<Int?> {
  override suspend fun emit(value: Int?) {
    collector.emit(receiver.fromInt(value))
  }
}
