/*
 * Maps integer device state codes 1 through 6 to enum entries.
 */
package com.valmevo.ble.device_managers.normatec.data

enum class BleNormatecState(val value: Int) {
    READY(1),
    RUN(2),
    PAUSE(3),
    FINISH(4),
    QUIT(5),
    ADJUSTING(6);

    companion object {
        /**
         * A null code, 0, or any out-of-range code resolves to FINISH.
         */
        fun fromInt(value: Int?) =
            entries.firstOrNull { it.value == value } ?: FINISH
    }
}
