/*
 * Wraps each response body in a DownloadResponseBody, so reading it reports progress to whichever
 * DownloadListener was set when the response passed through. The listener is a mutable field set
 * and cleared from outside; a body keeps the listener it captured even after removeListener.
 */
package com.jaldetia.valmevo.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import timber.log.Timber

class DownloadInterceptor: Interceptor {

    private var downloadListener: DownloadListener? = null//用于view回调界面

    fun setListener(listener: DownloadListener) {
        this.downloadListener = listener
    }

    fun removeListener() {
        this.downloadListener = null
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        //拦截
        val originalResponse: Response = chain.proceed(chain.request())

        Timber.d("onProgress originalResponse: ${originalResponse.body} ")
        Timber.d("onProgress originalResponse contentLength: ${originalResponse.body?.contentLength()} ")

        Timber.d("onProgress downloadListener not  null: ${downloadListener != null} ")

        // A null body stays null; otherwise progress is reported only as the caller reads the
        // wrapped stream, not here.
        return originalResponse.newBuilder()
            .body(
                originalResponse.body?.let {
                    Timber.d("onProgress originalResponse in download response body: ${it.contentLength()} ")
                    DownloadResponseBody(it, downloadListener )
                }
            )
            .build()
    }
}
