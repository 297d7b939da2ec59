/*
 * Closed set of firmware download states: progress percent, verification outcome, finished file
 * path, or a nullable error message.
 */
package com.jaldetia.valmevo.data.repo

sealed class FirmwareDownloadStatus {
    data class Downloading(val percent: Int) : FirmwareDownloadStatus()
    data class Verifying(val fileValid: Boolean) : FirmwareDownloadStatus()
    data class Finish(val filePath: String) : FirmwareDownloadStatus()
    data class FileDownloadException(val error: String?) : FirmwareDownloadStatus()
}
