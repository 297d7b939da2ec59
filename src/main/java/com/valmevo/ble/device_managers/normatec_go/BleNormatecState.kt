/*
 * Maps a numeric device state code to a named state.
 */
package com.valmevo.ble.device_managers.normatec_go

enum class BleNormatecState(val value: Int) {
    READY(0x01),
    RUN(0x02),
    PAUSE(0x03),
    FINISH(0x04),
    QUIT(0x05),
    ADJUSTING(0x06);

    companion object {
        /**
         * A code with no matching entry, including 0x00, falls back to FINISH.
         */
        fun fromInt(value: Int) = entries.firstOrNull { it.value == value } ?: FINISH
    }
}
