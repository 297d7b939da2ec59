/*
 * A fallback provider that always returns an empty password, whatever MAC it gets.
 */
package com.valmevo.ble.securepassword

class NoSecurePasswordProvider: SecurePasswordProvider {
    override suspend fun calculateSecurePassword(mac: String?): ByteArray {
        return ByteArray(0)
    }
}
