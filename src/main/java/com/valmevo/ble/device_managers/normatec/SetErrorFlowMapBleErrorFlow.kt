/*
 * Lazily maps a nullable-integer flow to BleNormatecError values; each collect wraps the
 * downstream collector, sharing the same companion receiver, so conversion happens per emitted
 * item.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.device_managers.normatec.data.BleNormatecError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetErrorFlowMapBleErrorFlow(
  private val flow: Flow<Int?>,
  private val receiver: BleNormatecError.Companion
) : Flow<BleNormatecError> {
  override suspend fun collect(collector: FlowCollector<BleNormatecError>) {
    flow.collect(SetErrorFlowMapBleErrorCollector(collector, receiver))
  }
}
