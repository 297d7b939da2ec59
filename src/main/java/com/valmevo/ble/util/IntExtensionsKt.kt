/*
 * Encodes Ints as little-endian byte arrays, and wraps a nullable Int in a list.
 */
@file:JvmName("IntExtensionsKt")

package com.valmevo.ble.util

import java.nio.ByteBuffer
import java.nio.ByteOrder

fun Int.toBytes(): ByteArray {
    // Keeps only the lowest 8 bits.
    return byteArrayOf(toByte())
}

fun Int.toTwoBytes(): ByteArray {
    // Keeps the low 16 bits, so 300 becomes [0x2C, 0x01].
    return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(toShort()).array()
}

fun Int.toFourBytes(): ByteArray {
    return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(this).array()
}

fun Int?.wrapWithList(): List<Int> {
    // Null gives an empty list.
    return this?.let { listOf(it) } ?: listOf()
}
