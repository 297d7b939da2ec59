/*
 * Encodes a power level as a single byte.
 */
package com.valmevo.ble.device_managers.hypervolt

internal class PressureLevelData(
    private val power: Int
) {
    fun bytes(): ByteArray {
        // Keeps only the low 8 bits, so 300 becomes 44 and -1 becomes 0xFF.
        return byteArrayOf((power and 0xFF).toByte())
    }

    override fun toString(): String {
        return "Device power: $power"
    }
}
