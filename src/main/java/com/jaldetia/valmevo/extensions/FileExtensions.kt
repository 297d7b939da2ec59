/*
 * Gives a byte array a hex string of its SHA-1 digest.
 */
package com.jaldetia.valmevo.extensions

import com.jaldetia.valmevo.ble.extensions.toHex
import java.security.MessageDigest

val ByteArray.hash: String
    get() {
        // A new digester is made on each access, so no digest state is shared.
        val digester = MessageDigest.getInstance("SHA-1")
        digester.update(this)
        return digester.digest().toHex()
    }
