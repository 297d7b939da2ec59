/*
 * Holds the GATT characteristic UUIDs that the Normatec Go code reads and writes. Standard
 * Bluetooth characteristics sit on the Bluetooth base UUID, and device-specific ones share their
 * own 128-bit base.
 */
package com.valmevo.ble.device_managers.normatec_go

import java.util.UUID

object NormatecGoCharacteristics {
    /**
     * 0x2A19 is the standard Battery Level characteristic. The next four are the standard
     * firmware, software and hardware revision and serial number strings.
     */
    val DEVICE_BATTERY_LEVEL_UUID: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
    val FIRMWARE_REV_UUID: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
    val SOFTWARE_REV_UUID: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
    val HARDWARE_REV_UUID: UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")
    val SERIAL_NUM_UUID: UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")
    val SECURE_UUID: UUID = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb")
    /**
     * These five share one vendor base and differ only in the last digits of the first group.
     */
    val NORMATEC_GO_STATE_UUID: UUID = UUID.fromString("8fe5e004-166b-4895-acf5-3e7692c08619")
    val NORMATEC_GO_TIME_UUID: UUID = UUID.fromString("8fe5e005-166b-4895-acf5-3e7692c08619")
    val NORMATEC_GO_ERROR_UUID: UUID = UUID.fromString("8fe5e00b-166b-4895-acf5-3e7692c08619")
    val NORMATEC_GO_RF_PAIRING_UUID: UUID = UUID.fromString("8fe5e00e-166b-4895-acf5-3e7692c08619")
    val NORMATEC_GO_LEVEL_UUID: UUID = UUID.fromString("8fe5e002-166b-4895-acf5-3e7692c08619")
    val NORMATEC_GO_DFU_OTA_UUID: UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb")
}
