package com.valmevo.ble.salt

/**
 * Provider for if no salt is needed on device.
 */
class NoSaltProvider : SaltProvider {
    override val salt: ByteArray?
        get() = null
}
