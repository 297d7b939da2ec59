package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonClass

/**
 * Body of POST auth/signin.
 */
@JsonClass(generateAdapter = true)
data class LoginRequest(
    val email: String,
    val password: String
)
