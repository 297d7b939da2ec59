/*
 * Logs, then asks the manager to connect the device, passing false as the second argument.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import android.bluetooth.BluetoothDevice
import com.valmevo.ble.core.BaseDeviceManager
import timber.log.Timber

internal suspend fun connectJob(
    manager: BaseDeviceManager,
    device: BluetoothDevice,
) {
    Timber.d("connecting")
    manager.connectDevice(device, false)
}
