/*
 * Shape of an error response, with a numeric status code, an error label and a list of messages;
 * generateAdapter = false means Moshi codegen produces no adapter for it.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ErrorBody(@field:Json(name="statusCode")
                     val statusCode: Int,
                     @field:Json(name="error")
                     val error: String,
                     @field:Json(name="message")
                     val message: List<String>)
