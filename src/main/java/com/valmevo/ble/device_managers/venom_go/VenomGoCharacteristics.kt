/*
 * Collects the Bluetooth GATT characteristic UUIDs for a Venom Go device, with the session
 * characteristics first and the revision, serial and update characteristics after.
 */
package com.valmevo.ble.device_managers.venom_go

import java.util.UUID

object VenomGoCharacteristics {
    /**
     * Standard Bluetooth SIG Battery Level characteristic, written in the 16-bit base UUID form.
     */
    val DEVICE_BATTERY_LEVEL_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")
    /**
     * The device-specific UUIDs share one 128-bit base and differ only in the last digit of their
     * first group.
     */
    val VENOM_GO_ERROR_UUID = UUID.fromString("6e690002-4c2c-a68f-8345-b3cc783fb113")
    val VENOM_GO_TIME_UUID = UUID.fromString("6e690003-4c2c-a68f-8345-b3cc783fb113")
    val VENOM_GO_HEAT_LEVEL_UUID = UUID.fromString("6e690004-4c2c-a68f-8345-b3cc783fb113")
    val VENOM_GO_STATE_UUID = UUID.fromString("6e690008-4c2c-a68f-8345-b3cc783fb113")
    val VENOM_GO_PAD_TEMPERATURE_UUID = UUID.fromString("6e690007-4c2c-a68f-8345-b3cc783fb113")
    val VENOM_GO_PAD_INFO_UUID = UUID.fromString("6e690005-4c2c-a68f-8345-b3cc783fb113")
    val VENOM_GO_AUTH_KEY_UUID = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb")
    val VENOM_GO_VIBRATION_LEVEL_UUID = UUID.fromString("6e690001-4c2c-a68f-8345-b3cc783fb113")

    /**
     * Standard Device Information revision string characteristic, as are the software, serial and
     * hardware entries below.
     */
    val FIRMWARE_REV_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
    val SOFTWARE_REV_UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
    val VENOM_GO_DFU_OTA_UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb")
    val SERIAL_NUM_UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")
    val HARDWARE_REV_UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")



}
