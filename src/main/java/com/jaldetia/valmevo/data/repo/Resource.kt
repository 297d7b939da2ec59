/*
 * Wraps a value in one of three states: success, loading with optional data, or failure carrying
 * an Error. The accessors turn that state into plain values or side effects. map transforms the
 * data while keeping the state, and turns any exception thrown by the mapper into a Failure. The
 * on* handlers return the same instance, so calls can be chained.
 */
package com.jaldetia.valmevo.data.repo

import com.jaldetia.valmevo.common.utils.Error
import com.jaldetia.valmevo.common.utils.asError

sealed class Resource<T> {
    data class Success<T>(val data: T) : Resource<T>() {
        override fun toString() = "[Success: $data]"
    }
    data class Loading<T>(val data: T? = null) : Resource<T>() {
        override fun toString() = "[Loading: $data]"
    }
    data class Failure<T>(val error: Error) : Resource<T>() {
        override fun toString() = "[Failure: $error]"
    }

    /**
     * Both Loading without data and Failure yield null, so null alone does not tell them apart.
     */
    fun unwrap(): T? = when (this) {
        is Success -> data
        is Loading -> data
        is Failure -> null
    }

    fun unwrapOr(default: T): T = unwrap() ?: default
    fun unwrapOr(makeDefault: () -> T): T = unwrap() ?: makeDefault()

    fun <Y> map(f: (T) -> Y): Resource<Y> = try {
        when (this) {
            is Success -> Success(f(data))
            is Loading -> Loading(data?.let(f))
            is Failure -> Failure(error)
        }
    } catch (e: Throwable) {
        Failure(e.asError())
    }

    fun onSuccess(handle: (T) -> Unit): Resource<T> = also {
        if (this is Success) handle(data)
    }

    @Suppress("UNCHECKED_CAST")
    fun onLoading(handle: (T) -> Unit): Resource<T> = also {
        // The handler is invoked even when no data has been loaded yet.
        if (this is Loading) handle(data as T)
    }

    fun onFailure(handle: (Error) -> Unit): Resource<T> = also {
        if (this is Failure) handle(error)
    }
}
