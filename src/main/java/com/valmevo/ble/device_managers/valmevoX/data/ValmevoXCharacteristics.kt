/*
 * Collects the GATT UUIDs used to find services and characteristics on the device. Vendor
 * characteristics share one 128-bit base and differ only in the 16-bit field after BF57.
 */
package com.valmevo.ble.device_managers.valmevoX.data

import java.util.UUID

internal object ValmevoXCharacteristics {
    /**
     * UUIDs ending in 0000-1000-8000-00805f9b34fb are 16-bit Bluetooth identifiers placed on the
     * Bluetooth Base UUID. Here 2a19 is the standard Battery Level characteristic and 2a26 is the
     * Firmware Revision String characteristic.
     */
    val HYPERICEX_AUTH_KEY_UUID = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb")
    /**
     * UUID.fromString parses hex digits regardless of case, so these uppercase strings equal their
     * lowercase forms.
     */
    val HYPERICEX_THERAPY_SETTINGS_UUID = UUID.fromString("BF570002-8B07-71BA-B242-60FF4CCAE16B")
    val HYPERICEX_CURRENT_TEMPERATURE_SETTINGS_UUID = UUID.fromString("BF570003-8B07-71BA-B242-60FF4CCAE16B")
    val HYPERICEX_REMAINING_TIME_UUID = UUID.fromString("BF570004-8B07-71BA-B242-60FF4CCAE16B")
    val HYPERICEX_REMAINING_CONTRAST_CYCLES_UUID = UUID.fromString("BF570005-8B07-71BA-B242-60FF4CCAE16B")
    val HYPERICEX_CURRENT_STATE_UUID = UUID.fromString("BF570007-8B07-71BA-B242-60FF4CCAE16B")
    val HYPERICEX_ERROR_UUID = UUID.fromString("BF570008-8B07-71BA-B242-60FF4CCAE16B")
    val HYPERICEX_CHARGER_INFORMATION_UUID = UUID.fromString("BF57000A-8B07-71BA-B242-60FF4CCAE16B")
    val HYPERICEX_FIRMWARE_REV_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
    val HYPERICEX_DFU_UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb")
    val HYPERICEX_BATTERY_LEVEL_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
    val HYPERICEX_DFU_SERVICE_UUID = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb")

    val HYPERICEX_SESSION_DATA_UUID = UUID.fromString("BF570009-8B07-71BA-B242-60FF4CCAE16B")
    val HYPERICEX_CALIBRATION_OFFSETS_UUID = UUID.fromString("BF57000B-8B07-71BA-B242-60FF4CCAE16B")
    val HYPERICEX_PIECEWISE_OFFSET_UUID = UUID.fromString("BF57000C-8B07-71BA-B242-60FF4CCAE16B")
    val HYPERICEX_RTC_UUID = UUID.fromString("BF57000D-8B07-71BA-B242-60FF4CCAE16B")
    /**
     * This DFU packet characteristic uses its own base, not the vendor BF57 base.
     */
    val HYPERICEX_DFU_PACKET_UUID = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50")

    /**
     * These are standard Device Information characteristics: 2a25 is the Serial Number string,
     * 2a27 the Hardware Revision string and 2a28 the Software Revision string.
     */
    val SERIAL_NUM_UUID: UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")
    val HARDWARE_REV_UUID: UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")
    val SOFTWARE_REV_UUID: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
}
