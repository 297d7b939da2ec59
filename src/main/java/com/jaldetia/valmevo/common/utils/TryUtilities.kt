/*
 * Helpers that reshape Try results and turn them into HttpResponse values. map transforms success
 * data, and any exception thrown by f becomes a Failure through asError instead of escaping.
 * mapEither folds both outcomes into one value. handleAuthRequest picks a response from the error
 * kind, and containsResponse checks whether a failure carries a given API response.
 */
package com.jaldetia.valmevo.common.utils

import com.jaldetia.valmevo.common.extensions.isNetworkException
import com.jaldetia.valmevo.network.HttpResponse

fun <T, R> Try<T>.map(f: (T) -> R): Try<R> = try {
    when (this) {
        is Try.Success -> Try.Success(f(data))
        is Try.Failure -> Try.Failure(error)
    }
} catch (e: Exception) {
    Try.Failure(e.asError())
}

fun <T, R> Try<T>.mapEither(success: (T) -> R, failure: (Error) -> R): R {
    return when (this) {
        is Try.Success -> success(data)
        is Try.Failure -> failure(error)
    }
}

fun <T> Try<T>.handleAuthRequest(
    success: HttpResponse,
    defaultError: HttpResponse,
    errorResponse: (HttpResponse) -> HttpResponse
): HttpResponse = when (this) {
    is Try.Success -> success
    is Try.Failure -> when (error) {
        is Error.FromApi -> errorResponse(error.response)
        is Error.Exception -> {
            // Network exceptions always map to NetworkException whatever defaultError is; every
            // other exception gets defaultError.
            if (error.isNetworkException()) HttpResponse.NetworkException
            else defaultError
        }
    }
}

// The same mapping, called with the result as the first argument.
@JvmName("handleAuthRequestOf")
fun <T> handleAuthRequest(
    result: Try<T>,
    success: HttpResponse,
    defaultError: HttpResponse,
    errorResponse: (HttpResponse) -> HttpResponse
): HttpResponse = result.handleAuthRequest(success, defaultError, errorResponse)

fun <T> Try.Failure<T>.containsResponse(expected: HttpResponse): Boolean = when (error) {
    is Error.FromApi -> error.response == expected
    is Error.Exception -> false
}
