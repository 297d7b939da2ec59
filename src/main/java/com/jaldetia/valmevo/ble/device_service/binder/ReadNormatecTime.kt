/*
 * Suspending extension that returns whatever getNormatecTime returns, with the type inferred from
 * it.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager

suspend fun NtDeviceManager.readNormatecTime() = getNormatecTime()
