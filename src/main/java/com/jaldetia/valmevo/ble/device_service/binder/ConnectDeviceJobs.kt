/*
 * Runs the connect job and the binder's pairing job for one device at the same time and suspends
 * until both finish.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import android.bluetooth.BluetoothDevice
import com.valmevo.ble.core.BaseDeviceManager
import com.jaldetia.valmevo.ble.model.BleDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.connectDeviceJobs(
    deviceManager: BaseDeviceManager,
    bluetoothDevice: BluetoothDevice,
    device: BleDevice,
    binder: BaseServiceBinder
) {
    // Both jobs are children of the receiver scope, so cancelling that scope cancels each one.
    listOf<Job>(
        launch { connectJob(deviceManager, bluetoothDevice) },
        launch { binder.pairingJob(device) }
    ).joinAll()
}
