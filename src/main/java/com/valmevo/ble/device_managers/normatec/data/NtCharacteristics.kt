/*
 * Holds the fixed Bluetooth GATT service and characteristic UUIDs that the Normatec device code
 * looks up, already parsed into java.util.UUID values. The standard entries use the Bluetooth base
 * UUID, where a 16-bit assigned number fills the first group: 0x180A becomes
 * 0000180a-0000-1000-8000-00805f9b34fb. Kotlin parses every value once, on first access to the
 * object. A malformed literal would therefore make UUID.fromString throw during that
 * initialization, and the whole object would become unusable.
 */
package com.valmevo.ble.device_managers.normatec.data

import java.util.UUID

object NtCharacteristics {
    // Device Information Service
    val DEVICE_INFO_SERVICE_UUID: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
    val FIRMWARE_REV_UUID: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
    val SERIAL_NUM_UUID: UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")
    val HARDWARE_REV_UUID: UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")
    val SOFTWARE_REV_UUID: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
    /**
     * 0x2A19 is the standard Battery Level characteristic, a single byte that holds a percentage
     * from 0 to 100.
     */
    val DEVICE_BATTERY_LEVEL_UUID: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")

    // DFU Service
    val NORMATEC3_DFU_OTA_UUID: UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb")
    val NORMATEC3_MCU_OTA_UUID: UUID = UUID.fromString("0000fef1-0000-1000-8000-00805f9b34fb")
    val NORMATEC3_MCU_DATA_UUID: UUID = UUID.fromString("0000fef2-0000-1000-8000-00805f9b34fb")
    val NORMATEC3_DFU_SERVICE: UUID = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb")

    // Normatec characteristics
    val NORMATEC_SCAN_SERVICE_UUID: UUID = UUID.fromString("4b9d0000-9ce3-40c0-9744-4b4000000000")
    val NORMATEC_MODE_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b3000000006")
    val NORMATEC_ATTACHMENT_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b3000000001")
    val NORMATEC_BOOST_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b3000000002")
    val NORMATEC_COUNTER_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b3000000003")
    val NORMATEC_LEVEL_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b3000000004")
    val NORMATEC_STATE_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b3000000009")
    /**
     * UUID.fromString reads hex digits without regard to case. The upper-case A here gives the
     * same UUID as a lower-case a, so it still equals the value the device reports.
     */
    val NORMATEC_TIME_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b300000000A")
    val NORMATEC_ZONES_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b300000000C")
    val NORMATEC_CURRENT_ZONE_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b300000000D")
    val NORMATEC_REST_TIME_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b3000000007")
    val NORMATEC_CHRONOMETER_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b4000000002")
    val NORMATEC_CHARGER_STATE_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b4000000004")
    val NORMATEC_ERROR_UUID: UUID = UUID.fromString("4b9d65dd-9ce3-40c0-9744-4b4000000005")
    val NORMATEC3_AUTH_KEY_UUID: UUID = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb")
    val NORMATEC3_ATTACHMENT_UUID: UUID = UUID.fromString("00003001-004b-4497-c040-e39cdd659d4b")
    /**
     * The upper-case C parses the same as a lower-case c, so equality checks against discovered
     * characteristics are unaffected.
     */
    val NORMATEC3_BOOST_UUID: UUID = UUID.fromString("0000300C-004b-4497-c040-e39cdd659d4b")
    val NORMATEC3_CHARGER_STATE_UUID: UUID = UUID.fromString("00004004-004b-4497-c040-e39cdd659d4b")
    val NORMATEC3_COUNTER_UUID: UUID = UUID.fromString("00003009-004b-4497-c040-e39cdd659d4b")
    val NORMATEC3_LEVEL_UUID: UUID = UUID.fromString("00003002-004b-4497-c040-e39cdd659d4b")
    val NORMATEC3_STATE_UUID: UUID = UUID.fromString("00003007-004b-4497-c040-e39cdd659d4b")
    val NORMATEC3_TIME_UUID: UUID = UUID.fromString("00003009-004b-4497-c040-e39cdd659d4b")
    val NORMATEC3_ZONES_UUID: UUID = UUID.fromString("0000300B-004b-4497-c040-e39cdd659d4b")
    val NORMATEC3_CURRENT_ZONE_UUID: UUID = UUID.fromString("0000300D-004b-4497-c040-e39cdd659d4b")
    val NORMATEC3_REST_TIME_UUID: UUID = UUID.fromString("00003004-004b-4497-c040-e39cdd659d4b")
    val NORMATEC3_CHRONOMETER_UUID: UUID = UUID.fromString("00004002-004b-4497-c040-e39cdd659d4b")
    val NORMATEC3_ERROR_UUID: UUID = UUID.fromString("00004005-004b-4497-c040-e39cdd659d4b")
    val NORMATEC3_CUSTOM_LEVEL_UUID: UUID = UUID.fromString("0000300A-004b-4497-c040-e39cdd659d4b")
}
