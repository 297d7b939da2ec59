package com.valmevo.ble.salt

/**
 * Provider for obtaining a encryption salt for Normatec Lower Leg.
 */
class NormatecLowerLegSaltProvider: SaltProvider {
    override val salt: ByteArray
        get() {
            val salt = byteArrayOf().copyOf(16)
            return salt
        }
}
