/*
 * Hashes a 64-bit value to a 32-bit Int with a fixed seed, so results are the same on every run.
 * The high word and then the low word are each scrambled and folded in, so swapping them changes
 * the result.
 */
@file:JvmName("MurmurHashKt")

package com.jaldetia.valmevo.common.utils

/** Murmur-style 32-bit hash of the two 32-bit halves of [data]. */
fun murmur32(data: ULong): Int {
    val high = data.shr(Int.SIZE_BITS).toUInt()
    val low = (data and 0xFFFFFFFFu).toUInt()

    // seed
    var hash = 0x1c0ffee1u

    hash = hash xor murmur32Scramble(high)
    hash = (hash shl 19 or hash.shr(13)) * 5u + 0xe6546b64u

    hash = hash xor murmur32Scramble(low)
    hash = (hash shl 19 or hash.shr(13)) * 5u + 0xe6546b64u

    // input length in bytes
    hash = hash xor 8u

    hash = hash xor hash.shr(16)
    hash *= 0x85ebca6bu
    hash = hash xor hash.shr(13)
    hash *= 0xc2b2ae35u
    hash = hash xor hash.shr(16)

    return hash.toInt()

}

/**
 * Scrambles one word by multiplying, rotating left by 15 and multiplying again, with UInt
 * arithmetic wrapping.
 */
private fun murmur32Scramble(x: UInt): UInt {
    var k = x
    k *= 0xcc9e2d51u
    k = k shl 15 or k.shr(17)
    k *= 0x1b873593u
    return k
}
