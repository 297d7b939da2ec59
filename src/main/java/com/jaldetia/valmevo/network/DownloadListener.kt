/*
 * Callbacks for a download: percent progress with sizes in kilobytes, the finished file, or a
 * failure message.
 */
package com.jaldetia.valmevo.network

import java.io.File

interface DownloadListener {

    fun onProgress(progress: Int, downloadedLengthKb: Long, totalLengthKb: Long)

    fun onFinish(file: File)

    fun onFailed(errMsg: String?)
}
