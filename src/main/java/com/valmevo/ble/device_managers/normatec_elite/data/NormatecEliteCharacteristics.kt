/*
 * Holds the GATT characteristic UUIDs used with the Normatec Elite. The standard ones are
 * Bluetooth SIG 16-bit values placed inside the Bluetooth base UUID. The device-specific ones
 * share one base and differ only in the first group.
 */
package com.valmevo.ble.device_managers.normatec_elite.data

import java.util.UUID

/**
 * Normatec Elite Characteristics.
 */
object NormatecEliteCharacteristics {

    // Standard
    val DEVICE_BATTERY_LEVEL_UUID: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")

    /**
     * These are the SIG device information characteristics 0x2A25, 0x2A26, 0x2A28 and 0x2A27. They
     * are declared in a different order from their numbers.
     */
    val SERIAL_NUM_UUID: UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")

    val FIRMWARE_REV_UUID: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")

    val SOFTWARE_REV_UUID: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")

    val HARDWARE_REV_UUID: UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")

    val SECURE_UUID: UUID = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb")

    val NORMATEC_ELITE_DFU_OTA_UUID: UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb")

    // State characteristics
    val NORMATEC_ELITE_LEVEL_UUID: UUID = UUID.fromString("23f2c001-a9df-40a6-90da-f16ef5934030")

    /**
     * Custom UUIDs differ only in the last hexadecimal digits of the first group, such as c002
     * here and c001 for level.
     */
    val NORMATEC_ELITE_REST_TIME_UUID: UUID = UUID.fromString("23f2c002-a9df-40a6-90da-f16ef5934030")

    val NORMATEC_ELITE_ZONE_BOOST_UUID: UUID = UUID.fromString("23f2c003-a9df-40a6-90da-f16ef5934030")

    val NORMATEC_ELITE_STATE_UUID: UUID = UUID.fromString("23f2c004-a9df-40a6-90da-f16ef5934030")

    val NORMATEC_ELITE_TIME_UUID: UUID = UUID.fromString("23f2c005-a9df-40a6-90da-f16ef5934030")

    val NORMATEC_ELITE_ZONES_UUID: UUID = UUID.fromString("23f2c006-a9df-40a6-90da-f16ef5934030")

    val NORMATEC_ELITE_CUSTOM_ZONES_UUID: UUID = UUID.fromString("23f2c008-a9df-40a6-90da-f16ef5934030")

    /**
     * The suffix 10 is hexadecimal, so this characteristic's number is above the error entry (0b)
     * and the RF pairing entry (0d) declared after it.
     */
    val NORMATEC_ELITE_CURRENT_ZONES_UUID: UUID = UUID.fromString("23f2c010-a9df-40a6-90da-f16ef5934030")

    val NORMATEC_ELITE_ERROR_UUID: UUID = UUID.fromString("23f2c00b-a9df-40a6-90da-f16ef5934030")

    val NORMATEC_ELITE_RF_PAIRING_UUID: UUID = UUID.fromString("23f2c00d-a9df-40a6-90da-f16ef5934030")
}
