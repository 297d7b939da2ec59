package com.valmevo.ble.salt

/**
 * Provider for obtaining a encryption salt for Normatec 3 CHINA JAPAN.
 */
class Normatec3ChinaJapanSaltProvider: SaltProvider {
    override val salt: ByteArray
        get() {
            val salt = byteArrayOf().copyOf(16)
            return salt
        }
}
