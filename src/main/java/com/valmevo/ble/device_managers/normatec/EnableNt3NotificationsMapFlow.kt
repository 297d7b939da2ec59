/*
 * Lazily maps a Data flow to UTF-8 strings: each collect call wraps the downstream collector in
 * EnableNt3NotificationsMapCollector, so nothing is read before collecting.
 */
package com.valmevo.ble.device_managers.normatec

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.nordicsemi.android.ble.data.Data

class EnableNt3NotificationsMapFlow(
  private val flow: Flow<Data>
) : Flow<String?> {
  override suspend fun collect(collector: FlowCollector<String?>) {
    flow.collect(EnableNt3NotificationsMapCollector(collector))
  }
}
