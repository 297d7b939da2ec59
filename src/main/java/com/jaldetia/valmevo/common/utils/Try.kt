/*
 * Models a result as either Success holding data or Failure holding an Error. Each extension runs
 * its callback only for the matching case and returns the same instance, so calls chain, as in
 * result.onSuccess { }.onFailure { }. The suspend variants accept suspending callbacks.
 */
package com.jaldetia.valmevo.common.utils

sealed class Try<T> {
    data class Success<T>(val data: T) : Try<T>() {
        override fun toString(): String {
            return "[Success: $data]"
        }
    }

    data class Failure<T>(val error: Error) : Try<T> () {
        override fun toString(): String {
            return "[Failure: $error]"
        }
    }
}

inline fun <T> Try<T>.onSuccess(onResult: (Try.Success<T>) -> Unit): Try<T> {
    if (this is Try.Success) {
        onResult(this)
    }
    return this
}

inline suspend fun <T> Try<T>.suspendOnSuccess(
    onResult: suspend (Try.Success<T>) -> Unit
): Try<T> {
    if (this is Try.Success) {
        onResult(this)
    }
    return this
}

inline fun <T> Try<T>.onFailure(onResult: (Try.Failure<T>) -> Unit): Try<T> {
    if (this is Try.Failure) onResult(this)
    return this
}

inline suspend fun <T> Try<T>.suspendOnFailure(
    onResult: suspend (Try.Failure<T>) -> Unit
): Try<T> {
    if (this is Try.Failure) {
        onResult(this)
    }
    return this
}
