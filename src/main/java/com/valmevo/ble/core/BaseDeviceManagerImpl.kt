package com.valmevo.ble.core

/**
 * Returns the checksum low byte first. Empty data leaves crc at 0 and gives [0x00, 0x00].
 */
internal fun calculateCRC16(data: ByteArray): ByteArray {
    var crc = 0
    for (ch in data) {
        crc = calculateCRC(crc, ch)
    }

    return byteArrayOf((crc and 0xFF).toByte(), (crc shr 8 and 0xFF).toByte())
}

fun calculateCRC(seed: Int, ch: Byte): Int {
    var code = ch.toInt()
    // Masking discards the sign extension of negative bytes from toInt().
    code = (code xor (seed and 0x00FF)) and 0x00FF
    code = (code xor (code shl 4)) and 0xFF
    return seed shr 8 xor (code shl 8) xor (code shl 3) xor (code shr 4)
}
