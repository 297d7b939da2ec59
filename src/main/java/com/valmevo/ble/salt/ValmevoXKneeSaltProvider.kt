package com.valmevo.ble.salt

/**
 * Provider for obtaining a encryption salt for Valmevo X Knee.
 */
class ValmevoXKneeSaltProvider: SaltProvider {
    override val salt: ByteArray
        get() {
            val salt = byteArrayOf().copyOf(16)
            return salt
        }
}
