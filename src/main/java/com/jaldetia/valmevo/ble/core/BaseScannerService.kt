/*
 * An abstract Hilt service base that gives its subclasses a device repository, a BLE scanner and a
 * coroutine scope, all injected during super.onCreate().
 */
package com.jaldetia.valmevo.ble.core

import com.jaldetia.valmevo.ble.scanner.BleDeviceScanner
import com.jaldetia.valmevo.data.repo.DeviceRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
abstract class BaseScannerService : Hilt_BaseScannerService() {
    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var scanner: BleDeviceScanner

    @Inject
    lateinit var coroutineScope: CoroutineScope
}
