/*
 * Wraps an integer list read from and written to the JSON key "sports".
 */
package com.jaldetia.valmevo.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSport(
    @Json(name = "sports") val sports: List<Int>
)
