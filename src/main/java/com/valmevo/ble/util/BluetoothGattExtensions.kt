package com.valmevo.ble.util

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

/**
 * Looks the characteristic up by its UUID in every discovered service, so callers need not know
 * which service holds it. Returns null when no service has it.
 */
fun BluetoothGatt.getCharacteristic(uuid: UUID): BluetoothGattCharacteristic? {
    return services.firstNotNullOfOrNull { it.getCharacteristic(uuid) }
}
