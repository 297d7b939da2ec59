/*
 * Suspending shortcut returning the result of the manager's getNormatecTime call.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

suspend fun NtDeviceManager.mostCurrentTime() = this.getNormatecTime()
