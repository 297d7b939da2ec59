package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonClass

/**
 * Body of POST auth/signup.
 */
@JsonClass(generateAdapter = true)
data class SignUpRequest(
    val email: String,
    val password: String
)
