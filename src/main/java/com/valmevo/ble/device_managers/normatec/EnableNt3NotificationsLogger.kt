package com.valmevo.ble.device_managers.normatec

import timber.log.Timber

/**
 * Logs notifications of the NT3 MCU enable characteristic.
 */
internal class EnableNt3NotificationsLogger : suspend (String?) -> Unit {
  override suspend fun invoke(value: String?) {
    // Logs null values too, printed as "null" by string templates.
    Timber.d("mcu update nt3 normatecMcuEnableCharacteristics notification:$value")
  }
}
