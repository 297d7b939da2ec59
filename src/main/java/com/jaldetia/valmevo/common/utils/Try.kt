package com.jaldetia.valmevo.common.utils

sealed class Try<T> {
    data class Success<T>(val data: T) : Try<T>() {
        override fun toString(): String {
            return "[Success: $data]"
        }
    }

    /**
     * Holds the app Error so callers can tell API failures from exceptions.
     */
    data class Failure<T>(val error: Error) : Try<T> () {
        override fun toString(): String {
            return "[Failure: $error]"
        }
    }
}
