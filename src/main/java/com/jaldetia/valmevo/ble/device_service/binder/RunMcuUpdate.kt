/*
 * Streams the file at filePath into the MCU update flow and routes each status to
 * McuUpdateCollector.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import java.io.File
import java.io.FileInputStream

internal suspend fun BaseServiceBinder.runMcuUpdate(filePath: String, deviceManager: NtDeviceManager){
    deviceManager.startMcuUpdateFlow(FileInputStream(File(filePath)))
        .onCompletion {
            logMcuUpdateCompleted(this, it)
        }
        .catch {
            logMcuUpdateFailure(this, it)
        }.collect(
            collector = McuUpdateCollector(this, filePath, deviceManager)
        )
}
