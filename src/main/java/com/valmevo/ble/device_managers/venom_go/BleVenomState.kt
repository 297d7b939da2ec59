/*
 * Maps numeric device state codes to named states, and any unmatched code falls back to IDLING.
 */
package com.valmevo.ble.device_managers.venom_go

enum class BleVenomState(val value: Int) {
    INITIALIZING(0x00),
    WAITING(0x01),
    IDLING(0x02),
    RUNNING(0x03),
    SLEEPING(0x04);

    companion object {
        fun fromInt(value: Int) = entries.firstOrNull { it.value == value } ?: IDLING
    }

}
