/*
 * Converts caught throwables and failed network responses into Error values, and answers questions
 * about them. A failed response becomes Error.FromApi, with the request's encoded URL path and an
 * HttpResponse read from its JSON error body. The predicates below look only at FromApi values
 * whose response is a GenericError.
 */
@file:JvmName("ErrorKt")

package com.jaldetia.valmevo.common.utils

import com.jaldetia.valmevo.network.HttpResponse
import com.jaldetia.valmevo.network.adapters.ErrorBodyJsonAdapter
import com.skydoves.sandwich.ApiResponse
import com.squareup.moshi.Moshi
import timber.log.Timber

fun Throwable.asError(): Error.Exception = Error.Exception(this)

fun <T> ApiResponse.Failure.Exception<T>.asError(): Error.Exception = exception.asError()

fun <T> ApiResponse.Failure.Error<T>.asError(): Error.FromApi =
    Error.FromApi(raw.request.url.encodedPath, parseHttpResponse())

/**
 * A missing error body and a body that parses to null both give HttpResponse.Error, while any
 * exception during parsing is logged and gives HttpResponse.Exception.
 */
fun <T> ApiResponse.Failure.Error<T>.parseHttpResponse(): HttpResponse =
    response.errorBody()?.let {
        try {
            val moshi = Moshi.Builder().build()
            val json = ErrorBodyJsonAdapter(moshi).fromJson(it.source())
            if (json != null) {
                HttpResponse.map(json.message, json.error, json.statusCode)
            } else {
                HttpResponse.Error
            }
        } catch (e: Exception) {
            Timber.e(e, "Http response parsing failed")
            HttpResponse.Exception
        }
    } ?: HttpResponse.Error


/**
 * Not-found responses also count here, so isNotFoundError implies this; every Error.Exception
 * gives false.
 */
fun Error.isInvalidRequestError(): Boolean =
    (this as? Error.FromApi)?.let {
        it.response is HttpResponse.GenericError
                && (it.response.isInvalidRequestError || it.response.isNotFoundError)
    } ?: false

fun Error.asGenericError() =
    (this as? Error.FromApi)?.response as? HttpResponse.GenericError

fun Error.isNotFoundError(): Boolean =
    (this as? Error.FromApi)?.let {
        it.response is HttpResponse.GenericError
                && it.response.isNotFoundError
    } ?: false
