/*
 * Holds a required verification token string, keyed "verification_token" in JSON.
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationToken(
  @Json(name = "verification_token")
  val verificationToken: String
)
