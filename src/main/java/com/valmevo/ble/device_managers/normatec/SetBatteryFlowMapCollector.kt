/*
 * Forwards each payload's first byte as an unsigned value (0xFF gives 255), or 0 when getIntValue
 * finds no byte there.
 */
package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class SetBatteryFlowMapCollector(
  private val collector: FlowCollector<Int>
) : FlowCollector<Data> {
  override suspend fun emit(value: Data) {
    collector.emit(value.getIntValue(Data.FORMAT_UINT8, 0) ?: 0)
  }
}
