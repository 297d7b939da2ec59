/*
 * Converts each Data's raw byte array with the util toInt extension and forwards the nullable
 * integer downstream.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class SetErrorFlowMapCollector(
  private val collector: FlowCollector<Int?>
) : FlowCollector<Data> {
  override suspend fun emit(value: Data) {
    collector.emit(value.value.toInt())
  }
}
