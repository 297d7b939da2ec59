package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonClass

/**
 * Body of POST user/forgotten-password.
 */
@JsonClass(generateAdapter = true)
data class Email(
    val email: String
)
