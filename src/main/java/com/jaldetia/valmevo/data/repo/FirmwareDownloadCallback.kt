package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.network.DownloadListener
import java.io.File
import java.util.concurrent.CancellationException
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
        // Sent before closing, because a closed channel rejects a later failure status; closing
        // still delivers the buffered status to collectors.
        scope.close(CancellationException(errMsg))
    }
}
