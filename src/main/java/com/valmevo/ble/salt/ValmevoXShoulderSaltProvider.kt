package com.valmevo.ble.salt

/**
 * Provider for obtaining a encryption salt for Valmevo X Shoulder.
 */
class ValmevoXShoulderSaltProvider: SaltProvider {
    override val salt: ByteArray
        get() {
            val salt = byteArrayOf().copyOf(16)
            return salt
        }
}
