/*
 * Gets a password by reading a key through the supplied suspend reader and giving it to BleSecure
 * with the MAC. A null MAC or an invalid key yields an empty array.
 */
package com.valmevo.ble.securepassword

import com.valmevo.ble.util.BleSecure

class HypervoltSecurePasswordProvider(private val secureCharacteristicsReader: suspend () -> ByteArray?): SecurePasswordProvider {
    override suspend fun calculateSecurePassword(mac: String?): ByteArray {
        if (mac == null) return ByteArray(0)

        val bleSecure = BleSecure(mac)
        val key = secureCharacteristicsReader()

        bleSecure.setKey(key)
        if (bleSecure.isKeyValid) return bleSecure.password

        return ByteArray(0)
    }
}
