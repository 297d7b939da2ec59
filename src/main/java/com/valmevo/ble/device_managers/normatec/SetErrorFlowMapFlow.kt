/*
 * Lazily maps a Data flow to nullable integers; each collect call wraps the downstream collector
 * in SetErrorFlowMapCollector.
 */
package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class SetErrorFlowMapFlow(
  private val flow: Flow<Data>
) : Flow<Int?> {
  override suspend fun collect(collector: FlowCollector<Int?>) {
    flow.collect(SetErrorFlowMapCollector(collector))
  }
}
