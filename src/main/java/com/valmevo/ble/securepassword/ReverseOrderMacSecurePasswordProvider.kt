/*
 * Works like the in-order provider, except that the MAC bytes are reversed before they are joined
 * with the pairing code and salt. The result is then hashed, scrambled and prefixed with the
 * pairing code.
 */
package com.valmevo.ble.securepassword

import com.valmevo.ble.salt.SaltProvider
import com.valmevo.ble.salt.SaltProviderFactory
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.BleSecure

import java.security.NoSuchAlgorithmException

import kotlin.Throws

class ReverseOrderMacSecurePasswordProvider(private val saltProvider: SaltProvider): SecurePasswordProvider {
    @Throws(NoSuchAlgorithmException::class)
    override suspend fun calculateSecurePassword(mac: String?): ByteArray {
        if (mac == null) return ByteArray(0)

        val bleSecure = BleSecure(mac)
        // Reversal is the only difference from InOrderMacSecurePasswordProvider; for example, MAC
        // bytes [A, B, C] become [C, B, A].
        val macBytes = bleSecure.macBytes?.reversed()?.toByteArray()
        val pairedCode = bleSecure.pairingCode
        val salt = saltProvider.salt ?: return ByteArray(0)

        val password = macBytes?.plus(pairedCode)?.plus(salt)
        password?.let {
            val hash = bleSecure.getSha256Bytes(it)
            return pairedCode + bleSecure.getNormatec3Scramble2(hash)
        }
        return ByteArray(0)
    }

    /**
     * This constructor picks the salt source for the device type through SaltProviderFactory.
     */
    constructor(deviceType: BleDeviceType): this(SaltProviderFactory.getSaltProvider(deviceType))
}
