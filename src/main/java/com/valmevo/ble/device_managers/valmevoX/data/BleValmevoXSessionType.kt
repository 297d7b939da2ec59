/*
 * Lists the session modes and their integer codes. fromInt returns null for an unknown code, while
 * fromString matches only exact uppercase names and falls back to NOT_SET.
 */
package com.valmevo.ble.device_managers.valmevoX.data

enum class BleValmevoXSessionType(val value: Int) {
    HOT(0),
    COLD(1),
    CONTRAST(2),
    NOT_SET(3),
    ;
    companion object {
        fun fromInt(value: Int): BleValmevoXSessionType? = entries.find { it.value == value }
        fun fromString(value: String): BleValmevoXSessionType = when (value) {
            "HOT" -> HOT
            "COLD" -> COLD
            "CONTRAST" -> CONTRAST
            else -> NOT_SET
        }
    }
}
