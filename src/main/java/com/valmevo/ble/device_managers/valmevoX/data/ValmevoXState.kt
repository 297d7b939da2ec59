/*
 * Maps integer state codes to named device states, with INITIALIZING as the fallback.
 */
package com.valmevo.ble.device_managers.valmevoX.data

enum class ValmevoXState(val value: Int) {
    INITIALIZING(0),
    ADVERTISING(1),
    STANDBY(2),
    ACTIVE_HOT(3),
    ACTIVE_COLD(4),
    CHARGING_SLEEPING(5),
    SLEEPING(6),
    CALIBRATING_COLD(7),
    CALIBRATING_HOT(8),
    STANDALONE_MENU(9),
    SYNCING(10),
    PAUSED(11);

  companion object {
    /**
     * Null or an unmatched code such as 12 or -1 returns INITIALIZING, the same result as code 0.
     */
    fun fromInt(value: Int?) = entries.find { value != null && it.value == value }
        ?: INITIALIZING
  }
}
