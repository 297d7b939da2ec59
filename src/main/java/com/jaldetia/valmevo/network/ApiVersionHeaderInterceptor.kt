/*
 * OkHttp interceptor that copies each outgoing request, stamps the app's version name on it and
 * forwards the copy.
 */
package com.jaldetia.valmevo.network

import com.jaldetia.valmevo.BuildConfig

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the backend which version of the app sends the request.
 */
class ApiVersionHeaderInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any existing Api-Version value rather than adding a second one.
        val request = chain.request().newBuilder()
            .header(API_VERSION_HEADER, BuildConfig.VERSION_NAME)
            .build()
        return chain.proceed(request)
    }

    companion object {
        const val API_VERSION_HEADER = "Api-Version"
    }
}
