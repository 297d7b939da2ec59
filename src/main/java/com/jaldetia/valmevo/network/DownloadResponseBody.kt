/*
 * A ResponseBody that passes length and type through from the wrapped body and counts bytes as its
 * source is read, reporting each read to an optional DownloadListener. The buffered source is
 * built once and reused, so one running total covers the whole stream. This class only calls
 * onProgress.
 */
package com.jaldetia.valmevo.network

import okhttp3.MediaType
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

import timber.log.Timber

class DownloadResponseBody(
    private val responseBody: ResponseBody,
    val progressListener: DownloadListener?
): ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource {
        // Created on first call and cached; a new wrapper on each call would restart
        // totalBytesRead and split data across buffers.
        if (bufferedSource == null) {
            bufferedSource = source(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    // Wraps the source to report download progress to the listener
    private fun source(source1: Source): Source {
        return object : ForwardingSource(source1) {
            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // A read of -1 marks end of stream and adds nothing, so the last callback repeats
                // the final total.
                totalBytesRead += if (bytesRead != -1L) bytesRead else 0L

                Timber.d("onProgress dDownloadUtil: $totalBytesRead response boy content length: ${responseBody.contentLength()} ")

                Timber.d("onProgress progressListener not null: ${progressListener != null}} ")

                // An unknown (-1) or zero length reports 0, which avoids
                // dividing by zero. For example, 512 of 2048 bytes gives 25.
                val contentLength = responseBody.contentLength()
                val progress: Int = if (contentLength > 0) (totalBytesRead * 100 / contentLength).toInt() else 0
                // Sizes are cut to whole kilobytes by integer division: 1500 bytes gives 1, and an
                // unknown length of -1 gives 0.
                progressListener?.onProgress(progress, totalBytesRead.div(1024), responseBody.contentLength().div(1024))

                return bytesRead
            }
        }
    }
}
