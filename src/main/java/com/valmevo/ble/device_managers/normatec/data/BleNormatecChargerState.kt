/*
 * Maps integer charger codes to charger states.
 */
package com.valmevo.ble.device_managers.normatec.data

enum class BleNormatecChargerState(val value: Int) {
    UNPLUGGED(0),
    CHARGING(1);

    companion object {
        /**
         * A null or unmatched code, such as 7, resolves to UNPLUGGED.
         */
        fun fromInt(value: Int?) =
            entries.firstOrNull { it.value == value } ?: UNPLUGGED
    }
}
