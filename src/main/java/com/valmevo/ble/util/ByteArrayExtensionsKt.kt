/*
 * Formats byte arrays as hex text, decodes short little-endian integers, and splits arrays into
 * fixed-size pieces.
 */
@file:JvmName("ByteArrayExtensionsKt")

package com.valmevo.ble.util

import java.io.BufferedInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

fun ByteArray.toHexString() : String {
    // For bytes 0x0A and 0xFF this yields "[0A FF] len=2", whereas toHex gives "0a-ff".
    return "[" + this.joinToString(" ") { "%02X".format(it) } + "] len=" + this.size
}

fun ByteArray.toHex(): String = joinToString("-") { "%02x".format(it) }

/**
 * One-, two- and four-byte inputs are read as signed values, so [0xFF] gives -1. Three bytes gain
 * a zero high byte, which makes them unsigned: [0x01, 0x00, 0x80] gives 8388609. Empty arrays and
 * other sizes give null.
 */
fun ByteArray?.toInt(): Int? {
    if (this == null) return null
    return when (size) {
        1 -> get(0).toInt()
        2 -> ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
        // pad to four bytes so the little-endian int can be read
        3 -> ByteBuffer.wrap(this + 0.toByte()).order(ByteOrder.LITTLE_ENDIAN).int
        4 -> ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).int
        else -> null
    }
}

fun ByteArray.chunkedSequence(chunk: Int): Sequence<ByteArray> {
    val src = BufferedInputStream(this.inputStream(), 8 * 1024)
    val buf = ByteArray(chunk)

    // Each element is a new copy of at most chunk bytes, and the last one may be shorter. The
    // stream closes when reading ends.
    return generateSequence {
        when (val r = src.read(buf)) {
            -1 -> { src.close(); null }
            else -> buf.copyOf(r)
        }
    }
}
