/*
 * Holds an access token string and a boolean user_existed flag from JSON.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThirdPartyAuthResponse(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "user_existed") val userExisted: Boolean,
)
