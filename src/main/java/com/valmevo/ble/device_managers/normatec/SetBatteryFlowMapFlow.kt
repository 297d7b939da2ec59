/*
 * Lazily maps a Data flow to integers, wrapping each downstream collector in
 * SetBatteryFlowMapCollector only when collect runs.
 */
package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class SetBatteryFlowMapFlow(
  private val flow: Flow<Data>
) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    flow.collect(SetBatteryFlowMapCollector(collector))
  }
}
