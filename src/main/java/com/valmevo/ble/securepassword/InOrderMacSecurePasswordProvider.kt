/*
 * Builds a password from the MAC bytes in their given order, the pairing code and a salt. The
 * three are joined, hashed, passed through getNormatec3Scramble2, and then prefixed with the
 * pairing code. Any missing input gives an empty array.
 */
package com.valmevo.ble.securepassword

import com.valmevo.ble.salt.SaltProvider
import com.valmevo.ble.salt.SaltProviderFactory
import com.valmevo.ble.util.BleDeviceType
import com.valmevo.ble.util.BleSecure

import java.security.NoSuchAlgorithmException

import kotlin.Throws

class InOrderMacSecurePasswordProvider(private val saltProvider: SaltProvider): SecurePasswordProvider {
    @Throws(NoSuchAlgorithmException::class)
    override suspend fun calculateSecurePassword(mac: String?): ByteArray {
        if (mac == null) return ByteArray(0)

        val bleSecure = BleSecure(mac)
        val macBytes: ByteArray? = bleSecure.macBytes
        val pairedCode: ByteArray = bleSecure.pairingCode
        // A missing salt ends the calculation early with an empty array, just as a null MAC does.
        val salt: ByteArray = saltProvider.salt ?: return ByteArray(0)

        // The order is MAC, pairing code, salt. If macBytes is null, the whole chain is null and
        // the method falls through to the empty result.
        val password = macBytes?.plus(pairedCode)?.plus(salt)
        password?.let {
            val hash = bleSecure.getSha256Bytes(it)
            return pairedCode + bleSecure.getNormatec3Scramble2(hash)
        }
        return ByteArray(0)
    }

    constructor(deviceType: BleDeviceType): this(SaltProviderFactory.getSaltProvider(deviceType))
}
