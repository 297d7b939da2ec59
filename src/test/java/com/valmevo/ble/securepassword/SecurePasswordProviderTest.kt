/*
 * Checks through SecurePasswordProviderFactory that Normatec Elite and Venom Go passwords are 16
 * bytes. Each is an 8-byte code followed by eight chosen bytes of SHA-256 over the MAC bytes, the
 * code and the type's salt, with the MAC bytes reversed for Venom Go. Hypervolt 2 answers with 4
 * bytes for one of the keys tried and with nothing for the others. Normatec 2 gets an empty
 * password.
 */
package com.valmevo.ble.securepassword

import com.valmevo.ble.salt.SaltProviderFactory
import com.valmevo.ble.util.BleDeviceType
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** The salts are taken as the providers give them; nothing here depends on their content. */
class SecurePasswordProviderTest {
    private val mac = "C0:FF:EE:00:00:01"
    private val macBytes = byteArrayOf(0xC0.toByte(), 0xFF.toByte(), 0xEE.toByte(), 0, 0, 1)

    /**
     * Builds the provider for the type with a key supplier that always returns key, and runs the
     * suspend call on the fixed mac.
     */
    private fun password(type: BleDeviceType, key: ByteArray? = null) = runBlocking {
        SecurePasswordProviderFactory.getSecurePasswordProvider(type) { key }.calculateSecurePassword(mac)
    }

    /** The random code, then hash bytes 29, 6, 14, 20, 0, 11, 28 and 18 of SHA-256(mac, code, salt). */
    private fun expected(type: BleDeviceType, mac: ByteArray, code: ByteArray): ByteArray {
        val salt = SaltProviderFactory.getSaltProvider(type).salt!!
        val hash = MessageDigest.getInstance("SHA-256").digest(mac + code + salt)
        return code + intArrayOf(29, 6, 14, 20, 0, 11, 28, 18).map { hash[it] }
    }

    @Test
    fun normatecHashesTheMacInOrderAndVenomReversed() {
        val normatec = password(BleDeviceType.NORMATEC_ELITE)
        // The code part is random, so it is copied from the password's first 8 bytes, and only the
        // 8 hash bytes after it are really checked.
        assertArrayEquals(expected(BleDeviceType.NORMATEC_ELITE, macBytes, normatec.copyOf(8)), normatec)
        val venom = password(BleDeviceType.VENOM_GO)
        assertArrayEquals(expected(BleDeviceType.VENOM_GO, macBytes.reversedArray(), venom.copyOf(8)), venom)
    }

    @Test
    fun hypervoltAnswersOnlyAValidKeyAndNormatec2GetsNoPassword() {
        assertEquals(0, password(BleDeviceType.HYPERVOLT_2, byteArrayOf(9, 0, 0, 0)).size)
        assertEquals(0, password(BleDeviceType.HYPERVOLT_2, null).size)
        val hypervolt = password(BleDeviceType.HYPERVOLT_2, byteArrayOf(9, 1, 2, 3))
        assertEquals(4, hypervolt.size)
        assertEquals(1, hypervolt[0].toInt())
        assertEquals(0, password(BleDeviceType.NORMATEC_2).size)
    }
}
