/*
 * Compares two charger-info byte frames by their contents rather than by reference.
 */
package com.valmevo.ble.device_managers.valmevoX

internal object ChargerInfoEquals : (ByteArray, ByteArray) -> Boolean {
    override fun invoke(old: ByteArray, new: ByteArray) = old.contentEquals(new)
}
