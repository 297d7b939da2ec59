/*
 * Maps integer codes to the four states by matching each entry's value.
 */
package com.valmevo.ble.device_managers.venom2

enum class BleVenom2State(val value: Int) {
    INIT(0),
    IDLING(1),
    RUNNING(2),
    CHARGING(3);

    companion object {
        /**
         * Null or unmatched codes fall back to IDLING, not INIT.
         */
        fun fromInt(value: Int?): BleVenom2State = BleVenom2State.entries.find { it.value == value } ?: IDLING
    }
}
