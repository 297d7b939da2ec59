/*
 * Wraps the change-email token, sent and read as JSON field change_email_token.
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeEmailToken(
    @Json(name = "change_email_token") val token: String
)
