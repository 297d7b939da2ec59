package com.valmevo.ble.salt

/**
 * Interface for a salt provider.
 */
interface SaltProvider {
    val salt: ByteArray?
}
