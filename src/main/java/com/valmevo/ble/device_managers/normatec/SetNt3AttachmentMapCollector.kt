/*
 * Forwards each Data's raw byte array downstream as a nullable integer, converted by the util
 * toInt extension.
 */
package com.valmevo.ble.device_managers.normatec

import com.valmevo.ble.util.toInt
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class SetNt3AttachmentMapCollector(
  private val collector: FlowCollector<Int?>
) : FlowCollector<Data> {
  override suspend fun emit(value: Data) {
    collector.emit(value.value.toInt())
  }
}
