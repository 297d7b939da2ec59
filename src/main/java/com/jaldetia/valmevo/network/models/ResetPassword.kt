/*
 * Holds a password and a token, sent as JSON keys password and password_reset_token.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPassword(
    @Json(name = "password") val password: String,
    @Json(name = "password_reset_token") val token: String,
)
