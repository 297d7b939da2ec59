package com.valmevo.ble.salt

/**
 * Provider for obtaining a encryption salt for Venom Go.
 */
class VenomGoSaltProvider: SaltProvider {
    override val salt: ByteArray
        get() {
            val salt = byteArrayOf().copyOf(16)
            return salt
        }
}
