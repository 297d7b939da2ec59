package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.network.DownloadListener
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

class FirmwareDownloadCallback(private val scope: ProducerScope<FirmwareDownloadStatus>) : DownloadListener {
    override fun onFinish(file: File) {
        scope.trySend(FirmwareDownloadStatus.Finish(file.absolutePath))
    }

    override fun onProgress(progress: Int, downloadedLengthKb: Long, totalLengthKb: Long) {
        scope.trySend(FirmwareDownloadStatus.Downloading(progress))
    }

    override fun onFailed(errMsg: String?) {
        scope.trySend(FirmwareDownloadStatus.FileDownloadException(errMsg))
        // Sent before cancelling, because cancelling closes the channel and a later failure status
        // would never reach collectors.
        scope.cancel(CancellationException(errMsg))
    }
}
