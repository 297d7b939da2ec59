/*
 * Byte-array helpers: hex and mac-style text, little-endian decoding of one to four bytes, and
 * splitting into fixed-size chunks.
 */
package com.jaldetia.valmevo.ble.extensions

import java.io.BufferedInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

fun ByteArray.toMacString(): String {
    return joinToString(":") { String.format("%02X", it) }
}


fun ByteArray.toHex(): String = joinToString("") { eachByte ->
    "%02x".format(eachByte)
}

fun ByteArray?.toInt(): Int? {
    if (this == null) return null

    // Sizes 1, 2 and 4 are sign-extended, e.g. [0xFF, 0xFF] gives -1, while three bytes always
    // give a non-negative value; other sizes give null.
    return when (size) {
        1 -> {
            get(0).toInt()
        }
        2 -> {
            ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
        }
        3 -> {
            // Pad to four bytes with a trailing zero before reading as little-endian int
            ByteBuffer.wrap(copyOf(4)).order(ByteOrder.LITTLE_ENDIAN).getInt()
        }
        4 -> {
            ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).int
        }
        else -> null
    }
}

fun ByteArray.chunkedSequence(chunk: Int): Sequence<ByteArray> {
    val bufferSize = chunk
    val buffer = ByteArray(bufferSize)
    val stream = inputStream().run { if (this is BufferedInputStream) this else BufferedInputStream(this, DEFAULT_BUFFER_SIZE) }

    // Each read is copied out of the shared buffer, so 10 bytes in chunks of 4 give separate
    // arrays of 4, 4 and 2; the sequence can be iterated only once.
    return generateSequence {
        when (val l = stream.read(buffer)) {
            bufferSize -> buffer.copyOf()
            in 1 until (bufferSize) -> buffer.copyOf(l)
            else -> {
                stream.close()
                null
            }
        }
    }
}
