/*
 * Reacts to each MCU firmware update status from the device manager. An error is logged, sent to
 * Sentry and followed by a failure dialog posted through the binder. Success marks the firmware
 * update finished, and Updating passes progress through. The file path and device manager are kept
 * so that a retry can rerun the same update.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.valmevo.ble.device_managers.normatec.NtDeviceManager
import com.valmevo.ble.util.McuUpdateStatus
import com.jaldetia.valmevo.ble.firmware.FirmwareUpdateStatus
import io.sentry.Sentry
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class McuUpdateCollector(
    private val binder: BaseServiceBinder,
    private val filePath: String,
    private val deviceManager: NtDeviceManager
) : FlowCollector<McuUpdateStatus> {
    override suspend fun emit(value: McuUpdateStatus) = when (value) {
        is McuUpdateStatus.Error -> {
            Timber.d("device firmware mcu update error deviceMac:${binder.firmwareUpgradeDeviceMac}, device:${binder.device}, error:${value.error}")
            // The same details go to both the local log and Sentry, so either one can trace the
            // failed device.
            Sentry.captureMessage("mcu update error deviceMac:${binder.firmwareUpgradeDeviceMac}, device:${binder.device}, error:${value.error}")
            // Retry restarts the update with the same file and device manager; Skip leaves the
            // update, as the other firmware failure dialogs do.
            binder._fwUpdateFailed.postTrigger(
                binder.firmwareUpdateFailedDialog { binder.startMcuUpdate(filePath, deviceManager) }
            )
        }

        McuUpdateStatus.Success -> {
            Timber.d("device firmware mcu update Success")
            binder.onFirmwareUpdateStatusChanged(FirmwareUpdateStatus.FINISHED)
        }

        is McuUpdateStatus.Updating -> {
            // The progress value is used as-is, with no rescaling like the download stage's 0..33
            // mapping.
            binder.setProgress(value.progress)
        }
    }
}
