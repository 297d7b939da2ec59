/*
 * Adds a bearer Authorization header to Retrofit calls whose interface method carries
 * RequiresAuth, using the token from SessionStorage. Requests with no stored token, or from
 * unannotated methods, go on unchanged.
 */
package com.jaldetia.valmevo.network

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import retrofit2.Invocation

class AuthHeaderInterceptor @Inject constructor(
    private val sessionStorage: SessionStorage
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every request, so a token stored or cleared later applies from the next call.
        val bearerToken = sessionStorage.getToken()
        val request = chain.request()
        return if (bearerToken != null && requiresAuthorizationHeader(request)) {
            val authenticatedRequest = request.newBuilder()
                .addHeader("Authorization", "Bearer $bearerToken")
                .build()
            chain.proceed(authenticatedRequest)
        } else {
            chain.proceed(chain.request())
        }
    }

    private fun requiresAuthorizationHeader(request: Request): Boolean {
        // Retrofit tags each request with an Invocation naming the interface method; a request
        // without that tag gets false here.
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        val annotation: RequiresAuth? = method?.getAnnotation(RequiresAuth::class.java)

        return annotation != null
    }
}
