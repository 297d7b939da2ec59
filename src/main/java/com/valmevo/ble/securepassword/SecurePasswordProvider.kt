/*
 * This contract is shared by every provider: turn a possibly null MAC string into password bytes,
 * suspending if needed.
 */
package com.valmevo.ble.securepassword

import java.security.NoSuchAlgorithmException

import kotlin.Throws

interface SecurePasswordProvider {
    @Throws(NoSuchAlgorithmException::class)
    suspend fun calculateSecurePassword(mac: String?): ByteArray
}
