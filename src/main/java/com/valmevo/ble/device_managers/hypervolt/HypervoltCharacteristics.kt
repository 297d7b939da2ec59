/*
 * Holds GATT characteristic UUIDs as constants, each parsed once when the object is first used.
 */
package com.valmevo.ble.device_managers.hypervolt

import java.util.UUID

object HypervoltCharacteristics {
  /**
   * SECURE_UUID and PRESSURE_LEVEL_UUID differ only in their first group.
   */
  val SECURE_UUID: UUID = UUID.fromString("31CB4570-3C31-4E56-8C2B-E8F479D2B056")
  val PRESSURE_LEVEL_UUID: UUID = UUID.fromString("31CB456C-3C31-4E56-8C2B-E8F479D2B056")
  /**
   * These four use the standard Bluetooth base UUID, with a 16-bit characteristic number in the
   * first group.
   */
  val FIRMWARE_REV_UUID: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
  val SERIAL_NUM_UUID: UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")
  val HARDWARE_REV_UUID: UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")
  val SOFTWARE_REV_UUID: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
}
