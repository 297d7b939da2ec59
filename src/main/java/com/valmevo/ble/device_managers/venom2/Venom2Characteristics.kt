/*
 * Collects the UUIDs that identify each device characteristic in one shared object, so every
 * reader and writer addresses the same values.
 */
package com.valmevo.ble.device_managers.venom2

import java.util.UUID

object Venom2Characteristics {
    /**
     * Standard Battery Level characteristic 0x2A19, expanded onto the Bluetooth base UUID.
     */
    val BATTERY_LEVEL_UUID: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
    /**
     * Custom characteristics share one 128-bit base and differ only in the 16 bits after b869.
     */
    val ERROR_UUID: UUID = UUID.fromString("b8690007-e392-4446-8ee4-ebdacad66d4d")
    val REMAINING_TIME_UUID: UUID = UUID.fromString("b8690004-e392-4446-8ee4-ebdacad66d4d")
    val CURRENT_STATE_UUID: UUID = UUID.fromString("b8690005-e392-4446-8ee4-ebdacad66d4d")
    val SECURE_UUID: UUID = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb")
    /**
     * Standard Device Information strings: 0x2A26 firmware, 0x2A25 serial number, 0x2A27 hardware
     * and 0x2A28 software revision.
     */
    val FIRMWARE_REV_UUID: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
    val VIBRATION_SETTINGS_UUID: UUID = UUID.fromString("b869000a-e392-4446-8ee4-ebdacad66d4d")
    val TEMPERATURE_SETTINGS_UUID: UUID = UUID.fromString("b8690001-e392-4446-8ee4-ebdacad66d4d")
    val DFU_UUID: UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb")
    val SERIAL_NUM_UUID: UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")
    val HARDWARE_REV_UUID: UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")
    val SOFTWARE_REV_UUID: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
}
