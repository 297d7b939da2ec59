/*
 * Maps integer attachment codes to enum entries, and any null or unmatched code falls back to
 * LEGS.
 */
package com.valmevo.ble.device_managers.normatec.data

enum class BleNormatecAttachment(val value: Int) {
    LEGS(1),
    ARMS(2),
    HIPS(3);

    companion object {
        fun fromInt(value: Int?) =
            entries.firstOrNull { it.value == value } ?: LEGS
    }
}
