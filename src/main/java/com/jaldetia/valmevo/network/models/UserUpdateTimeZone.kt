/*
 * Request body carrying a required integer time zone under the key "time_zone".
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserUpdateTimeZone(
  @Json(name = "time_zone")
  val timeZone: Int
)
