/*
 * Turns each firmware download status into a call on the shared binder: progress updates, a
 * user-facing error, or the start of the device update. Progress runs in stages, with the download
 * filling up to 33, a valid file check raising it to 66, and completion setting 100.
 */
package com.jaldetia.valmevo.ble.device_service.binder

import com.jaldetia.valmevo.common.ui.Message
import com.jaldetia.valmevo.data.repo.FirmwareDownloadStatus
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlin.math.roundToInt

class DownloadStatusCollector(private val binder: BaseServiceBinder) :
    FlowCollector<FirmwareDownloadStatus> {
    override suspend fun emit(value: FirmwareDownloadStatus) = when (value) {
        is FirmwareDownloadStatus.Downloading -> {
            // Download covers 0..33 of progress: 100 percent maps to 33, and 50 rounds to
            // 17.
            binder.setProgress((value.percent * 33.3333 / 100).roundToInt())
        }

        is FirmwareDownloadStatus.FileDownloadException -> {
            binder.showError(Message(customDescription = value.error))
        }

        is FirmwareDownloadStatus.Finish -> {
            Timber.d("device firmware FirmwareDownloadStatus.Finish startDfu")
            // Progress reaches 100 before startDfu is given the downloaded file path.
            binder.setProgress(100)
            binder.startDfu(value.filePath)
        }

        is FirmwareDownloadStatus.Verifying -> {
            // An invalid file is only logged, so progress stays where it was and no error is
            // shown.
            if (value.fileValid)
                binder.setProgress(66)
            else
                Timber.e("file not valid url: ${binder.firmwareUpgradeFilePath}")
        }
    }
}
