/*
 * Puts the device manager into the QUIT state by passing BleNormatecState.QUIT to setDeviceState.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec_go.BleNormatecState
import com.valmevo.ble.device_managers.normatec_go.NormatecGoDeviceManager

suspend fun NormatecGoDeviceManager.finishStateQuit() = setDeviceState(BleNormatecState.QUIT)
