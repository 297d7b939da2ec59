/*
 * Holds the token read from the JSON key access_token.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "access_token")
    val accessToken: String
)
