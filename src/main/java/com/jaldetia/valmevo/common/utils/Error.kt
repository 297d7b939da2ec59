/*
 * Wraps failures in a sealed Throwable with two cases: a caught throwable, kept as both message
 * and cause, or an API response tied to the request path that produced it.
 */
package com.jaldetia.valmevo.common.utils

import com.jaldetia.valmevo.network.HttpResponse

sealed class Error(message: String?, cause: Throwable?) : Throwable(message, cause) {
    data class Exception(val exception: Throwable) : Error(exception.message, exception) {
        override fun toString(): String {
            return "[Error.Exception: $exception]"
        }
    }

    data class FromApi(val requestPath: String, val response: HttpResponse) : Error(response.toString(), null) {
        override fun toString(): String {
            return "[Error.Api: $requestPath -> $response]"
        }
    }
}
