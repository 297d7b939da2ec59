/*
 * Retrofit call that fetches a file from a URL the caller gives; @Streaming lets the body be read
 * as a stream.
 */
package com.jaldetia.valmevo.network

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadService {

    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody

}
