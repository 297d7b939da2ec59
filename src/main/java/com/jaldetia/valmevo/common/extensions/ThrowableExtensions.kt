package com.jaldetia.valmevo.common.extensions

import com.jaldetia.valmevo.common.utils.Error
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Check if throwable or error happened due to connection loss
 */
fun Throwable.isNetworkException(): Boolean = when (this) {
    is UnknownHostException, is SocketTimeoutException -> true
    is Error.Exception -> exception is UnknownHostException || exception is SocketTimeoutException
    else -> false
}
