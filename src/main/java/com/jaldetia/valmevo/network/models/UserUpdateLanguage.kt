/*
 * Request body holding a single required language string, sent under the key "language".
 */
package com.jaldetia.valmevo.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserUpdateLanguage(
  @Json(name = "language")
  val language: String
)
