/*
 * Forwards each BLE Data payload downstream as UTF-8 text, or null when its byte value is null.
 */
package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class EnableNt3NotificationsMapCollector(
  private val collector: FlowCollector<String?>
) : FlowCollector<Data> {
  override suspend fun emit(value: Data) {
    collector.emit(value.value?.toString(Charsets.UTF_8))
  }
}
