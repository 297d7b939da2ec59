/*
 * Turns Sandwich ApiResponse values into the app's Try type, logging failures with Timber along
 * the way. tryRequest chains the steps: it runs the request, logs under the tag, then converts.
 */
package com.jaldetia.valmevo.common.extensions

import com.jaldetia.valmevo.common.utils.Try
import com.jaldetia.valmevo.common.utils.asError
import com.skydoves.sandwich.ApiResponse

import timber.log.Timber

suspend inline fun <T : Any> tryRequest(tag: String, block: suspend () -> ApiResponse<T>): Try<T> =
    block()
        .log(tag)
        .asTry()

/**
 * Returns the same response through apply, so tryRequest can keep chaining.
 */
fun <T> ApiResponse<T>.log(tag: String) = apply {
    when (this) {
        is ApiResponse.Success -> Unit
        is ApiResponse.Failure.Exception -> {
            if (!asError().isNetworkException()) {
                // Network exceptions are not logged
                Timber.e("$tag failed: ${exception.message}")
            }
        }
        is ApiResponse.Failure.Error -> {
            Timber.e("$tag failed: $response")
        }
    }
    Unit
}

/**
 * A Success with null data throws from !!, so only non-null payloads become Try.Success.
 */
fun <T> ApiResponse<out T>.asTry(): Try<T> = when (this) {
    is ApiResponse.Success -> Try.Success(data!!)
    is ApiResponse.Failure.Error -> Try.Failure(asError())
    is ApiResponse.Failure.Exception -> Try.Failure(asError())
}
