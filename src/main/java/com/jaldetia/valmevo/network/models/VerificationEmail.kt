package com.jaldetia.valmevo.network.models

import com.squareup.moshi.JsonClass

/**
 * Body of POST user/resend-verification-email.
 */
@JsonClass(generateAdapter = true)
data class VerificationEmail(
    val email: String
)
