/*
 * OkHttp interceptor that adds an Accept-Language header to every outgoing request, taken from
 * LanguageService's current language.
 */
package com.jaldetia.valmevo.network

import com.jaldetia.valmevo.common.utils.LanguageService

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageHeaderInterceptor @Inject constructor(
    private val languageService: LanguageService,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val languageName = languageService.getCurrent().name
        // The name is lowercased, so a name of EN is sent as en.
        val acceptLanguageHeader = languageName.lowercase()
        // addHeader appends, so a header already on the request is kept alongside this one.
        val request = chain.request().newBuilder()
            .addHeader("Accept-Language", acceptLanguageHeader)
            .build()
        return chain.proceed(request)
    }
}
