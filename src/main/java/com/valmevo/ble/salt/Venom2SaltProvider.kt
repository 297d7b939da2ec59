package com.valmevo.ble.salt

/**
 * Provider for obtaining a encryption salt for Venom 2.
 */
class Venom2SaltProvider: SaltProvider {
    override val salt: ByteArray
        get() {
            val salt = byteArrayOf().copyOf(16)
            return salt
        }
}
