package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonClass

/**
 * Body of POST firebase: the device's push token.
 */
@JsonClass(generateAdapter = true)
data class AddFirebaseTokenRequest(
    val token: String
)
